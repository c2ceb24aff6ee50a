package o;

/**
 * Marks the generated adapters, which AdapterResolver weighs like Gson's reflective ones.
 */
public interface TypeAdapterMarker {
}
