// Stand-in for Brigadier's command context.
package com.mojang.brigadier.context

class CommandContext<S>(val source: S, val arguments: Map<String, Any>) {
	fun <V> getArgument(name: String, type: Class<V>) = arguments[name] as V
}
