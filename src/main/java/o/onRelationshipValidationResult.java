package o;

public class onRelationshipValidationResult {
    public int value;
    public char validateRelationship;
}
