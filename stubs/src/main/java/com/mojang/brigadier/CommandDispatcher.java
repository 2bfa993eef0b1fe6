/*
 * Stand-in for Brigadier's CommandDispatcher, for literal commands with at most one argument that
 * takes the rest of the line. A line is a command name, optionally followed by a space and the
 * argument text (no leading slash). A command whose requirement the source fails is unknown to it.
 */
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> commands = new LinkedHashMap<>();

    /** Adds a top-level command; a later one of the same name replaces it. */
    public void register(LiteralArgumentBuilder<S> command) {
        commands.put(command.getLiteral(), command);
    }

    public ParseResults<S> parse(String line, S source) {
        int space = line.indexOf(' ');
        LiteralArgumentBuilder<S> node = commands.get(space < 0 ? line : line.substring(0, space));
        if (node != null && !node.getRequirement().test(source)) node = null;
        return new ParseResults<>(line, source, node, space < 0 ? -1 : space + 1);
    }

    /** Runs the line for the source and returns the command's result. */
    public int execute(String line, S source) throws CommandSyntaxException {
        return execute(parse(line, source));
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.node == null) throw new CommandSyntaxException("Unknown command: " + parse.input);
        Map<String, Object> arguments = new LinkedHashMap<>();
        Command<S> command;
        if (parse.argumentStart < 0) {
            command = parse.node.getCommand();
        } else {
            RequiredArgumentBuilder<S, ?> argument = argumentOf(parse.node);
            if (argument == null) throw new CommandSyntaxException("Incorrect argument for command: " + parse.input);
            arguments.put(argument.getName(), argument.getType().parse(parse.input.substring(parse.argumentStart)));
            command = argument.getCommand();
        }
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + parse.input);
        return command.run(new CommandContext<>(parse.source, parse.input, arguments));
    }

    /** The completions of the parsed line's argument, from its suggestion provider; none while the name is typed. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        if (parse.node == null || parse.argumentStart < 0) return Suggestions.empty();
        RequiredArgumentBuilder<S, ?> argument = argumentOf(parse.node);
        SuggestionProvider<S> provider = argument == null ? null : argument.getSuggestionsProvider();
        if (provider == null) return Suggestions.empty();
        try {
            return provider.getSuggestions(new CommandContext<>(parse.source, parse.input, Map.of()),
                    new SuggestionsBuilder(parse.input, parse.argumentStart));
        } catch (CommandSyntaxException e) {
            return Suggestions.empty();
        }
    }

    @SuppressWarnings("unchecked")
    private static <S> RequiredArgumentBuilder<S, ?> argumentOf(LiteralArgumentBuilder<S> node) {
        for (ArgumentBuilder<S, ?> child : node.getArguments())
            if (child instanceof RequiredArgumentBuilder<?, ?> argument) return (RequiredArgumentBuilder<S, ?>) argument;
        return null;
    }
}
