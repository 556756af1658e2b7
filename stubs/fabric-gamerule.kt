// Stand-in for Fabric API's game rules.
package net.fabricmc.fabric.api.gamerule.v1

import net.minecraft.class_1928.*

object GameRuleRegistry { @JvmStatic fun <T> register(name: String, category: class_5198, type: class_4314<T>) = class_4313(type) }
object GameRuleFactory { @JvmStatic fun createBooleanRule(defaultValue: Boolean) = class_4314 { class_4310(defaultValue) } }
