package my.garvivia.app.modules.threatmetrix;

public final class R {
  private R() {}
}
