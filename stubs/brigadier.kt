// Stand-in for Brigadier: a command tree that parses and runs commands word by word.
package com.mojang.brigadier

import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.exceptions.CommandSyntaxException
import java.util.function.Predicate

fun interface Message { fun getString(): String }
fun interface Command<S> { fun run(context: CommandContext<S>): Int }
class StringReader(val word: String) {
	fun readUnquotedString() = word
	fun readFloat() = word.toFloatOrNull() ?: throw CommandSyntaxException { "Invalid float '$word'" }
}

class ArgumentBuilder<S>(val name: String, val type: ArgumentType<*>?) {
	val children = ArrayList<ArgumentBuilder<S>>()
	var requirement = Predicate<S> { true }
	var command: Command<S>? = null
	fun then(child: ArgumentBuilder<S>) = apply { children += child }
	fun requires(requirement: Predicate<S>) = apply { this.requirement = requirement }
	fun executes(command: Command<S>) = apply { this.command = command }
	fun accepts(word: String, arguments: MutableMap<String, Any>) = if (type == null) word == name else { arguments[name] = type.parse(StringReader(word))!!; true }
}

class CommandDispatcher<S> {
	val root = ArgumentBuilder<S>("", null)
	fun register(command: ArgumentBuilder<S>) = root.then(command)
	fun execute(input: String, source: S): Int {
		val arguments = HashMap<String, Any>()
		var node = root
		// Children are tried in registration order, and the first one that accepts the word wins,
		// while a failing argument parse ends the whole command. Brigadier instead tries the other
		// fitting nodes.
		for (word in input.split(" ")) node = node.children.firstOrNull { it.requirement.test(source) && it.accepts(word, arguments) } ?: throw CommandSyntaxException { "Unknown command at '$word'" }
		return (node.command ?: throw CommandSyntaxException { "Incomplete command" }).run(CommandContext(source, arguments))
	}
}
