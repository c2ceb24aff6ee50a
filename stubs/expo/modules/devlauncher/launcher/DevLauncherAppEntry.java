package expo.modules.devlauncher.launcher;

/**
 * Stand-in for expo-dev-launcher's app entry model (a host library), with the fields that the app's
 * gson adapter reads and writes.
 */
public class DevLauncherAppEntry {
    public String branchName;
    public Boolean isEASUpdate;
    public String name;
    public Long timestamp;
    public String updateMessage;
    public String url;
}
