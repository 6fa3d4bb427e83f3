// Stand-in for the azcheck spell checker's SpellException: no usable dictionary, or a word the checker cannot take.
package azcheck.engine;

public class SpellException extends Exception {
	public SpellException(String message) {
		super(message);
	}
}
