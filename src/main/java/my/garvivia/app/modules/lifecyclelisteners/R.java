package my.garvivia.app.modules.lifecyclelisteners;

public final class R {
  private R() {}
}
