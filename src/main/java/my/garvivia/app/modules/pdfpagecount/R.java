package my.garvivia.app.modules.pdfpagecount;

public final class R {
  private R() {}
}
