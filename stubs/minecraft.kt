// Stand-in for Minecraft 1.20.1: what the mod calls, over plain state.
package net.minecraft

import com.mojang.brigadier.*
import com.mojang.brigadier.arguments.ArgumentType
import java.util.*
import java.util.function.*

data class class_2960(val namespace: String, val path: String)
class class_5321<T>
object class_7924 { @JvmField val field_41197 = class_5321<class_2378<class_1792>>() }
object class_7923 { @JvmField val field_41177 = class_2378<class_1299<*>>() }
class class_2378<T> : HashMap<class_2960, T>() {
	companion object { @JvmStatic fun <V, T : V> method_10230(registry: class_2378<V>, id: class_2960, entry: T) = entry.also { registry[id] = it } }
}
data class class_6862<T>(val id: class_2960) {
	companion object { @JvmStatic fun <T> method_40092(registry: class_5321<out class_2378<T>>, id: class_2960) = class_6862<T>(id) }
}
object class_3486 { @JvmField val field_15517 = class_6862<Any>(class_2960("minecraft", "water")); @JvmField val field_15518 = class_6862<Any>(class_2960("minecraft", "lava")) }

class class_2561(val text: String) : Message {
	override fun getString() = text
	override fun toString() = text
	companion object { @JvmStatic fun method_43470(text: String) = class_2561(text) }
}
class class_124(val name: String) {
	fun method_537() = name
	companion object {
		val byName = "black dark_blue dark_green dark_aqua dark_red dark_purple gold gray dark_gray blue green aqua red light_purple yellow white obfuscated bold strikethrough underline italic reset".split(" ").associateWith(::class_124)
		@JvmField val field_1064 = byName["dark_purple"]
		/**
		 * The word is looked up exactly, so case matters. Minecraft's method_533 first lowercases
		 * the name and strips characters that are not letters.
		 */
		@JvmStatic fun method_533(name: String) = byName[name]
	}
}

class class_7157
object class_2170 {
	enum class class_5364 { field_25419 }
	@JvmStatic fun method_9247(name: String) = ArgumentBuilder<class_2168>(name, null)
	@JvmStatic fun <T> method_9244(name: String, type: ArgumentType<T>) = ArgumentBuilder<class_2168>(name, type)
}
class class_2168(val world: class_3218, val player: class_3222?, val level: Int) {
	@JvmField val feedback = ArrayList<String>()
	fun method_9259(level: Int) = this.level >= level
	/**
	 * broadcastToOps is ignored, and each message's text is also kept in feedback. In Minecraft,
	 * that flag can relay the message to operators.
	 */
	fun method_9226(message: Supplier<class_2561>, broadcastToOps: Boolean) = println(message.get().also { feedback += it.text })
	fun method_9225() = world
	fun method_43737() = player != null
	fun method_44023() = player
}

/**
 * Prints as Java map entries in insertion order, such as {tag=Admin}. Minecraft's compound prints
 * as SNBT.
 */
class class_2487 : LinkedHashMap<String, Any>() {
	fun method_10566(key: String, value: Any) { put(key, value) }
	fun method_10582(key: String, value: String) = method_10566(key, value)
	fun method_10548(key: String, value: Float) = method_10566(key, value)
	fun method_25927(key: String, value: UUID) = method_10566(key, value)
	fun method_10558(key: String) = get(key) as? String ?: ""
	fun method_10583(key: String) = get(key) as? Float ?: 0f
	fun method_25926(key: String) = get(key) as UUID
	fun method_10562(key: String) = get(key) as? class_2487 ?: class_2487()
	/**
	 * The type argument is ignored, and the list holds item stacks. Minecraft's list holds NBT
	 * elements of the requested type.
	 */
	fun method_10554(key: String, type: Int) = get(key) as? class_2499 ?: class_2499()
	fun method_10545(key: String) = containsKey(key)
	fun method_10551(key: String) { remove(key) }
}
class class_2499 : ArrayList<class_1799>()

class class_1792(val id: String) {
	val tags = HashSet<class_6862<class_1792>>()
	companion object { val items = HashMap<String, class_1792>(); @JvmStatic fun of(id: String) = items.getOrPut(id) { class_1792(id) } }
}
class class_1799(val item: class_1792?, var count: Int) {
	fun method_7960() = item == null || count <= 0
	fun method_31573(tag: class_6862<class_1792>) = item != null && tag in item.tags
	fun method_7972() = class_1799(item, count)
	override fun toString() = "$count ${item?.id}"
	companion object { @JvmField val field_8037 = class_1799(null, 0) }
}
interface class_1263 { fun method_5439(): Int; fun method_5438(slot: Int): class_1799; fun method_5447(slot: Int, stack: class_1799) }
open class class_1277(size: Int) : class_1263 {
	val stacks = MutableList(size) { class_1799.field_8037 }
	override fun method_5439() = stacks.size
	override fun method_5438(slot: Int) = stacks[slot]
	override fun method_5447(slot: Int, stack: class_1799) { stacks[slot] = stack }
	fun method_5442() = stacks.all(class_1799::method_7960)
	/**
	 * Stacks are never merged: the whole stack goes into the first empty slot or comes back
	 * unchanged, so 2 dirt offered to a full inventory returns 2 dirt. Minecraft's method_5491
	 * first tops up matching stacks and can insert part of a stack.
	 */
	fun method_5491(stack: class_1799): class_1799 {
		val slot = stacks.indexOfFirst(class_1799::method_7960)
		if (stack.method_7960() || slot < 0) return stack
		stacks[slot] = stack.method_7972()
		return class_1799.field_8037
	}
	fun method_7660() = stacks.filterNot(class_1799::method_7960).mapTo(class_2499(), class_1799::method_7972)
	fun method_7659(list: class_2499) = list.forEach(::method_5491)
	override fun toString() = stacks.filterNot(class_1799::method_7960).toString()
}
class class_1661 : class_1277(36)
object class_1262 {
	@JvmStatic fun method_29235(stack: class_1799, shouldRemove: Predicate<class_1799>, maxCount: Int, dryRun: Boolean): Int {
		if (stack.method_7960() || !shouldRemove.test(stack)) return 0
		val count = if (maxCount < 0) stack.count else minOf(maxCount, stack.count)
		if (!dryRun) stack.count -= count
		return count
	}
}
class class_3545<A, B>(left: A, val right: B) { fun method_15441() = right }

class class_1928 : HashMap<class_1928.class_4313<*>, Any?>() {
	fun <T> method_20746(key: class_4313<T>) = getOrPut(key, key.type::create) as T
	class class_4313<T>(val type: class_4314<T>)
	fun interface class_4314<T> { fun create(): T }
	class class_4310(@JvmField var value: Boolean) { fun method_20753() = value }
	enum class class_5198 { field_24094 }
}

class class_3414(val id: String) { override fun toString() = id }
object class_3417 { @JvmField val field_14808 = class_3414("locked"); @JvmField val field_17604 = class_3414("open"); @JvmField val field_15210 = class_3414("vanish") }
enum class class_3419 { field_15245 }
class class_2338(x: Int, y: Int, z: Int)
class class_243(@JvmField val field_1352: Double, @JvmField val field_1351: Double, @JvmField val field_1350: Double) {
	fun method_1031(x: Double, y: Double, z: Double) = class_243(field_1352 + x, field_1351 + y, field_1350 + z)
	fun method_18805(x: Double, y: Double, z: Double) = class_243(field_1352 * x, field_1351 * y, field_1350 * z)
	fun method_1020(other: class_243) = method_1031(-other.field_1352, -other.field_1351, -other.field_1350)
	fun method_1027() = method_37268() + field_1351 * field_1351
	fun method_37268() = field_1352 * field_1352 + field_1350 * field_1350
}
class class_238(@JvmField val field_1322: Double, @JvmField val field_1325: Double) { fun method_1011(amount: Double) = class_238(field_1322 + amount, field_1325 - amount) }
object class_3532 { @JvmStatic fun method_15357(value: Double) = Math.floor(value).toInt() }
class class_2248 { fun method_9499() = 0.6f }
class class_2680 { fun method_26204() = class_2248() }

class class_1282
class class_2995
open class class_1937 {
	@JvmField val field_9236 = false
	val rules = class_1928()
	@JvmField val entities = ArrayList<class_1297>()
	@JvmField val sounds = ArrayList<class_3414>()
	fun method_8608() = field_9236
	fun method_8450() = rules
	fun method_8649(entity: class_1297) = entities.add(entity)
	fun method_8587(entity: class_1297, box: class_238) = true
	fun method_8320(pos: class_2338) = class_2680()
	/**
	 * Only the sound is recorded, and position, category, volume and pitch are ignored. Minecraft
	 * plays the sound at the given position.
	 */
	fun method_8396(player: class_1657?, pos: class_2338, sound: class_3414, category: class_3419, volume: Float, pitch: Float) = println("sound ${sound.also(sounds::add)}")
	fun tick() { entities.toList().forEach { it.field_6012++; it.method_5773() }; entities.removeIf(class_1297::method_31481) }
}
class class_3218 : class_1937() { val scoreboard = class_2995(); fun method_14170() = scoreboard }

class class_1299<T>(val id: String) {
	class class_1300<T> {
		fun method_5905(id: String) = class_1299<T>(id)
		companion object { @JvmStatic fun <T> method_5903(factory: BiFunction<class_1299<T>, class_1937, T>, group: class_1311) = class_1300<T>() }
	}
}
enum class class_1311 { field_17715 }
enum class class_1313 { field_6308 }
enum class class_1268 { field_5808 }
enum class class_1269 { field_5811, field_5812, field_5814; override fun toString() = "pass success fail".split(" ")[ordinal] }
class class_2940<T>
class class_2941<T>
object class_2943 { @JvmField val field_13313 = class_2941<Optional<UUID>>() }
class class_2945 : HashMap<class_2940<*>, Any?>() {
	fun <T> method_12784(key: class_2940<T>, value: T) { put(key, value) }
	fun <T> method_12778(key: class_2940<T>, value: T) { put(key, value) }
	fun <T> method_12789(key: class_2940<T>) = get(key) as T
	companion object { @JvmStatic fun <T> method_12791(owner: Class<*>, handler: class_2941<T>) = class_2940<T>() }
}
interface class_2596<T>
class class_2604(entity: class_1297) : class_2596<Any>
open class class_1703
class class_1707(val rows: Int, val inventory: class_1263) : class_1703() {
	override fun toString() = "$rows-row chest over ${inventory.method_5439()} slots"
	companion object { @JvmStatic fun method_19247(syncId: Int, playerInventory: class_1661, inventory: class_1263) = class_1707(6, inventory) }
}
interface class_3908 { fun method_5476(): class_2561; fun createMenu(syncId: Int, inventory: class_1661, player: class_1657): class_1703 }

open class class_1297(val type: class_1299<*>, val world: class_1937) {
	val uuid = UUID.randomUUID()
	var customName: class_2561? = null
	var pos = class_243(0.0, 0.0, 0.0)
	var velocity = pos
	var removed = false
	@JvmField protected val field_6011 = class_2945()
	@JvmField var field_6012 = 0
	@JvmField var field_6014 = 0.0; @JvmField var field_6036 = 0.0; @JvmField var field_5969 = 0.0
	@JvmField var field_5960 = false; @JvmField var field_6007 = false
	@JvmField var waterHeight = 0.0
	init { method_5693() }
	protected open fun method_5693() {}
	open fun method_5773() {}
	open fun method_5740() = false
	open fun method_5688(player: class_1657, hand: class_1268) = class_1269.field_5811
	open fun method_5477() = customName ?: class_2561(type.id)
	fun method_5476() = method_5477()
	fun method_5665(name: class_2561) { customName = name }
	fun method_37908() = world
	fun method_5667() = uuid
	/**
	 * The id comes from the UUID's hash, so two entities can share one. Minecraft gives out entity
	 * ids from an increasing counter.
	 */
	fun method_5628() = uuid.hashCode()
	fun method_23317() = pos.field_1352
	fun method_23318() = pos.field_1351
	fun method_23321() = pos.field_1350
	fun method_31477() = class_3532.method_15357(method_23317())
	fun method_31478() = class_3532.method_15357(method_23318())
	fun method_31479() = class_3532.method_15357(method_23321())
	fun method_24515() = class_2338(method_31477(), method_31478(), method_31479())
	fun method_23327(x: Double, y: Double, z: Double) { pos = class_243(x, y, z) }
	fun method_5719(entity: class_1297) { pos = entity.pos }
	fun method_18798() = velocity
	fun method_18799(velocity: class_243) { this.velocity = velocity }
	fun method_18800(x: Double, y: Double, z: Double) = method_18799(class_243(x, y, z))
	/**
	 * The whole movement is added with no collision, so nothing stops a fall. Minecraft's
	 * method_5784 clips movement against blocks.
	 */
	fun method_5784(type: class_1313, movement: class_243) { pos = pos.method_1031(movement.field_1352, movement.field_1351, movement.field_1350) }
	fun method_5829() = class_238(method_23318(), method_23318() + 1)
	fun method_5632(x: Double, y: Double, z: Double) {}
	fun method_24828() = false
	fun method_5751() = 0.5f
	/**
	 * Water contact comes only from the waterHeight field. Minecraft works out fluid contact from
	 * the surrounding blocks.
	 */
	fun method_5799() = waterHeight > 0
	fun method_5771() = false
	fun method_5861(fluid: class_6862<*>) = if (fluid == class_3486.field_15517) waterHeight else 0.0
	fun method_5876() = method_5799()
	fun method_5768() { removed = true }
	fun method_31481() = removed
	enum class class_5799 { field_28630 }
}
open class class_1309(type: class_1299<*>, world: class_1937) : class_1297(type, world)
open class class_1657(world: class_1937, val name: String) : class_1309(class_1299<class_1657>("player"), world) {
	val inventory = class_1661()
	@JvmField var field_7512: class_1703? = null
	override fun method_5477() = class_2561(name)
	fun method_31548() = inventory
	/**
	 * The menu gets sync id 1 on every open and is stored in field_7512 directly, with no packet
	 * sent. Minecraft assigns a new sync id for each open.
	 */
	fun method_17355(factory: class_3908): OptionalInt { field_7512 = factory.createMenu(1, inventory, this); println("${factory.method_5476()}: $field_7512"); return OptionalInt.of(1) }
}
class class_3222(world: class_3218, name: String) : class_1657(world, name) { fun method_51469() = world as class_3218 }
