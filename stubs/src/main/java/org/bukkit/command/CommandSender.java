// Stand-in for the Bukkit API: whoever sends a command; what it is sent prints on the console.
package org.bukkit.command;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

public class CommandSender {

    protected final PrintStream out;
    private final String name;
    public boolean op;
    public final Set<String> permissions = new HashSet<>();

    public CommandSender(PrintStream out, String name) {
        this.out = out;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String name) {
        return op || permissions.contains(name);
    }

    public void sendMessage(String message) {
        out.println(message);
    }
}
