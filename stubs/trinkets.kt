// Stand-in for Trinkets: one small trinket inventory per living entity.
package dev.emi.trinkets.api

import java.util.*
import java.util.function.BiConsumer
import net.minecraft.*

class TrinketInventory : class_1277(2)
class SlotReference(val inventory: TrinketInventory, val index: Int) { fun inventory() = inventory; fun index() = index }
class TrinketComponent {
	@JvmField val inventory = TrinketInventory()
	fun forEach(action: BiConsumer<SlotReference, class_1799>) = inventory.stacks.forEachIndexed { i, stack -> action.accept(SlotReference(inventory, i), stack) }
	fun getAllEquipped() = inventory.stacks.mapIndexedNotNull { i, stack -> if (stack.method_7960()) null else class_3545(SlotReference(inventory, i), stack) }
}
object TrinketsApi : WeakHashMap<class_1309, TrinketComponent>() {
	/**
	 * Always present here, made on first call; Trinkets returns empty for entities without the
	 * component.
	 */
	@JvmStatic fun getTrinketComponent(entity: class_1309) = Optional.of(getOrPut(entity, ::TrinketComponent))
}
