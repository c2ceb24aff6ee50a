package my.garvivia.app.modules.mlkitbarcodescanning;

public final class R {
  private R() {}
}
