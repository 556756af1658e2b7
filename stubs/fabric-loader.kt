// Stand-in for Fabric Loader and the host: loads the mod from fabric.mod.json; main is a console.
package net.fabricmc.api

import com.google.gson.JsonParser
import com.mojang.brigadier.CommandDispatcher
import dev.onyxstudios.cca.api.v3.scoreboard.*
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents
import net.minecraft.*

fun interface ModInitializer { fun onInitialize() }
class Event<T> : ArrayList<T>() { fun register(listener: T) = add(listener) }

object Launcher {
	/**
	 * Entrypoints run once, on first use of Launcher, and commands go into one dispatcher for the
	 * whole JVM. Fabric API fires CommandRegistrationCallback again on each server start and
	 * reload.
	 */
	private val dispatcher = run {
		val entrypoints = JsonParser.parseReader(javaClass.getResourceAsStream("/fabric.mod.json")!!.reader()).asJsonObject["entrypoints"].asJsonObject
		fun create(name: String) = entrypoints[name].asJsonArray.map { Class.forName(it.asString).getConstructor().newInstance() }
		create("main").forEach { (it as ModInitializer).onInitialize() }
		create("cardinal-components").forEach { (it as ScoreboardComponentInitializer).registerScoreboardComponentFactories(ScoreboardComponentFactoryRegistry()) }
		CommandDispatcher<class_2168>().also { dispatcher -> CommandRegistrationCallback.EVENT.forEach { it.register(dispatcher, class_7157(), class_2170.class_5364.field_25419) } }
	}
	@JvmStatic fun load() = dispatcher

	@JvmStatic fun play(source: class_2168, vararg lines: String) = lines.forEach { line ->
		val player = source.player!!
		val words = line.split(" ")
		try {
			when (words[0]) {
				"give" -> class_1792.of(words[1]).let { item ->
					words.getOrNull(3)?.split(":")?.let { item.tags += class_6862(class_2960(it[0], it[1])) }
					player.inventory.method_5491(class_1799(item, words[2].toInt()))
				}
				"die" -> ServerLivingEntityEvents.ALLOW_DEATH.forEach { it.allowDeath(player, class_1282(), 20f) }
				"use" -> source.world.entities.forEach { println("${it.method_5477()}: ${it.method_5688(player, class_1268.field_5808)}") }
				"tick" -> repeat(words[1].toInt()) { source.world.tick() }
				else -> println("result " + dispatcher.execute(line.removePrefix("/"), source))
			}
			println("inventory ${player.inventory}; entities " + source.world.entities.map { "${it.method_5477()} at y ${it.pos.field_1351}" })
		} catch (e: Exception) {
			println("error: ${e.message}")
		}
	}

	@JvmStatic fun main(args: Array<String>) {
		val world = class_3218()
		val source = class_2168(world, class_3222(world, "Player"), args[0].toInt())
		generateSequence(::readLine).forEach { play(source, it) }
	}
}
