package my.garvivia.app.modules.drabelio;

public final class R {
  private R() {}
}
