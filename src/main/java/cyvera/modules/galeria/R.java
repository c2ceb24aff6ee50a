package cyvera.modules.galeria;

public final class R {
  private R() {}

  public static final class style {
    public static int Theme_FullScreenDialog = 2132017808;

    private style() {}
  }
}
