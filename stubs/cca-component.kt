// Stand-in for Cardinal Components: a key gives each provider its one component.
package dev.onyxstudios.cca.api.v3.component

import java.util.*
import java.util.function.Supplier
import net.minecraft.*

interface Component { fun readFromNbt(tag: class_2487); fun writeToNbt(tag: class_2487) }
class ComponentKey<C : Component> : WeakHashMap<Any, C>() {
	var factory: Supplier<out C>? = null
	fun maybeGet(provider: Any): Optional<C> = Optional.ofNullable(factory?.let { getOrPut(provider, it::get) })
	/**
	 * Prints the written NBT instead of sending it to clients, as Cardinal Components does.
	 */
	fun sync(provider: Any) = maybeGet(provider).ifPresent { println("sync to clients: " + class_2487().apply(it::writeToNbt)) }
}
object ComponentRegistry { @JvmStatic fun <C : Component> getOrCreate(id: class_2960, type: Class<C>) = ComponentKey<C>() }
