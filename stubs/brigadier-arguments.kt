// Stand-in for Brigadier's argument types.
package com.mojang.brigadier.arguments

import com.mojang.brigadier.StringReader
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.exceptions.CommandSyntaxException

fun interface ArgumentType<T> { @Throws(CommandSyntaxException::class) fun parse(reader: StringReader): T }
object FloatArgumentType {
	@JvmStatic fun floatArg() = ArgumentType(StringReader::readFloat)
	@JvmStatic fun getFloat(context: CommandContext<*>, name: String) = context.getArgument(name, Float::class.java)
}
object StringArgumentType { @JvmStatic fun word() = ArgumentType(StringReader::readUnquotedString) }
