// Stand-in for Brigadier's exceptions.
package com.mojang.brigadier.exceptions

import com.mojang.brigadier.Message

/**
 * Keeps no exception type, unlike Brigadier.
 */
class CommandSyntaxException(message: Message) : Exception(message.getString())
class SimpleCommandExceptionType(private val message: Message) { fun create() = CommandSyntaxException(message) }
