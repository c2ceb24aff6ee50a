package my.garvivia.app.modules.vidaliveness;

public final class R {
  private R() {}
}
