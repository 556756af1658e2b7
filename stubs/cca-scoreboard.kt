// Stand-in for Cardinal Components' scoreboard module.
package dev.onyxstudios.cca.api.v3.scoreboard

import dev.onyxstudios.cca.api.v3.component.*
import java.util.function.Supplier

fun interface ScoreboardComponentInitializer { fun registerScoreboardComponentFactories(registry: ScoreboardComponentFactoryRegistry) }
class ScoreboardComponentFactoryRegistry { fun <C : Component> registerScoreboardComponent(key: ComponentKey<C>, factory: Supplier<C>) { key.factory = factory } }
