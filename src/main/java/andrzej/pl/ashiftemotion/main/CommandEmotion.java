package andrzej.pl.ashiftemotion.main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /emotka: opens the emotion menu for the player who typed it. The console gets nothing.
 */
public class CommandEmotion implements CommandExecutor {
    private Main plugin;

    public CommandEmotion(Main main) {
        this.plugin = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            new GuiEmotion(player, player);
        }
        return true;
    }
}
