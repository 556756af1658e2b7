// Stand-in for Fabric API's command event.
package net.fabricmc.fabric.api.command.v2

import com.mojang.brigadier.CommandDispatcher
import net.fabricmc.api.Event
import net.minecraft.*

fun interface CommandRegistrationCallback {
	fun register(dispatcher: CommandDispatcher<class_2168>, registryAccess: class_7157, environment: class_2170.class_5364)
	companion object { @JvmField val EVENT = Event<CommandRegistrationCallback>() }
}
