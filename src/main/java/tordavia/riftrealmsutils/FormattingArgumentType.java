/*
 * Brigadier argument type that reads one unquoted word and turns it into a class_124 through
 * class_124.method_533. getFormatting reads the parsed value back from a command context under the
 * argument's name.
 */
package tordavia.riftrealmsutils;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.*;

import net.minecraft.*;

public class FormattingArgumentType implements ArgumentType<class_124> {
    public static FormattingArgumentType formatting() {
        return new FormattingArgumentType();
    }

    public static class_124 getFormatting(CommandContext<class_2168> context, String name) {
        return context.getArgument(name, class_124.class);
    }

    @Override
    public class_124 parse(StringReader reader) throws CommandSyntaxException {
        String name = reader.readUnquotedString();
        class_124 formatting = class_124.method_533(name);
        // A word with no match gives null, which is turned into a command syntax error that names
        // the word.
        if (formatting == null) {
            throw new SimpleCommandExceptionType(class_2561.method_43470("Unknown formatting: " + name)).create();
        }
        return formatting;
    }
}
