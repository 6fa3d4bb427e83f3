// Stand-in for the azcheck spell checker's Suggestions: replacement words, best first.
package azcheck.engine;

import java.util.List;

public class Suggestions {
	private final List<String> words;

	public Suggestions(List<String> words) {
		this.words = words;
	}

	public int getCount() {
		return words.size();
	}

	public String getSuggestion(int index) {
		return words.get(index);
	}
}
