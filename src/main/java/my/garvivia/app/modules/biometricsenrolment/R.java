package my.garvivia.app.modules.biometricsenrolment;

public final class R {
  private R() {}
}
