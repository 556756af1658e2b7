// Stand-in for Fabric API's entity events.
package net.fabricmc.fabric.api.entity.event.v1

import net.fabricmc.api.Event
import net.minecraft.*

object ServerLivingEntityEvents {
	@JvmField val ALLOW_DEATH = Event<AllowDeath>()
	fun interface AllowDeath { fun allowDeath(entity: class_1309, damageSource: class_1282, damageAmount: Float): Boolean }
}
