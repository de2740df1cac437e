// Stand-in for the Bukkit API: the server's console, which holds every permission.
package org.bukkit.command;

import java.io.PrintStream;

public class ConsoleCommandSender extends CommandSender {

    public ConsoleCommandSender(PrintStream out) {
        super(out, "CONSOLE");
        op = true;
    }
}
