package expo.modules.devlauncher.logs;

import java.util.List;

/**
 * Stand-in for expo-dev-launcher's remote log model (a host library), with the fields that the
 * app's gson adapter reads and writes.
 */
public class DevLauncherRemoteLog {
    public String[] data;
    public String level;
    public List<String> messages;
    public String mode;
    public String type;
}
