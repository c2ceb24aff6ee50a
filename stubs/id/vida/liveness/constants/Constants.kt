// Stand-ins for the liveness SDK's constant types (their values are in the absent libliveness).
package id.vida.liveness.constants

class Gestures

class LogLevel
