package my.garvivia.app.modules.amplitude;

public final class R {
  private R() {}
}
