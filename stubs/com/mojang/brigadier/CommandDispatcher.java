// Stand-in for Brigadier's dispatcher: it runs a typed line that names a registered literal command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import java.util.HashMap;
import java.util.Map;

public final class CommandDispatcher<S> {
  private final Map<String, LiteralArgumentBuilder<S>> literals = new HashMap<>();

  public void register(LiteralArgumentBuilder<S> command) {
    literals.put(command.literal, command);
  }

  /**
   * Whole stripped line only; Brigadier parses arguments and throws CommandSyntaxException.
   */
  public int execute(String input, S source) {
    LiteralArgumentBuilder<S> command = literals.get(input.strip());
    if (command == null || command.command == null) throw new IllegalArgumentException("Unknown or incomplete command: /" + input);
    return command.command.run(new CommandContext<>(source));
  }
}
