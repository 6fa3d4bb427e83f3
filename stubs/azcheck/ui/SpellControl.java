// Stand-in for the azcheck spell checker's SpellControl: checks words against /usr/share/dict/words and the user's own words.
package azcheck.ui;

import azcheck.engine.SpellException;
import azcheck.engine.Suggestions;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class SpellControl {
	/** checkWord results: known, not known, known only when capitalized. */
	static final int OK = 0, MISSPELLED = 2, CAPITALIZE = 3;
	static final File WORDS = new File("/usr/share/dict/words");
	/** The client keeps the spell checker's files in the spell folder of its options directory. */
	static final File USER_WORDS = new File(System.getProperty("user.home"), ".novell/groupwise/spell/userwords.txt");
	private static final int MAX_SUGGESTIONS = 10;

	private final Set<String> words = new HashSet<>();
	private final Set<String> userWords = new TreeSet<>();
	private final Set<String> ignored = new HashSet<>();

	SpellControl() throws IOException {
		words.addAll(Files.readAllLines(WORDS.toPath()));
		if (USER_WORDS.exists())
			userWords.addAll(Files.readAllLines(USER_WORDS.toPath()));
	}

	public int checkWord(String word) throws SpellException {
		if (word.isEmpty())
			throw new SpellException("Not a word");
		String lower = word.toLowerCase();
		String capitalized = Character.toUpperCase(word.charAt(0)) + lower.substring(1);
		if (known(word) || known(lower) || word.equals(word.toUpperCase()) && known(capitalized))
			return OK;
		return known(capitalized) ? CAPITALIZE : MISSPELLED;
	}

	private boolean known(String word) {
		return words.contains(word) || userWords.contains(word) || ignored.contains(word);
	}

	/** Known words within two edits (Damerau-Levenshtein, ignoring case): nearest first, then swapped letters, same first letter, same case. */
	public Suggestions getSuggestions(String word) throws SpellException {
		String lower = word.toLowerCase();
		List<List<String>> byDistance = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
		for (Set<String> list : List.of(words, userWords))
			for (String candidate : list)
				if (Math.abs(candidate.length() - lower.length()) <= 2) {
					int d = distance(lower, candidate.toLowerCase());
					if (d <= 2 && !candidate.equals(word))
						byDistance.get(d).add(candidate);
				}
		Set<String> found = new LinkedHashSet<>();
		boolean upper = Character.isUpperCase(word.charAt(0));
		String letters = sortedLetters(lower);
		Comparator<String> order = Comparator.<String, Boolean>comparing(c -> !sortedLetters(c.toLowerCase()).equals(letters))
				.thenComparing(c -> Character.toLowerCase(c.charAt(0)) != lower.charAt(0))
				.thenComparing(c -> Character.isUpperCase(c.charAt(0)) != upper).thenComparing(Comparator.naturalOrder());
		for (List<String> same : byDistance) {
			same.sort(order);
			for (String s : same)
				if (found.size() < MAX_SUGGESTIONS)
					found.add(upper ? Character.toUpperCase(s.charAt(0)) + s.substring(1) : s);
		}
		return new Suggestions(new ArrayList<>(found));
	}

	private static String sortedLetters(String s) {
		char[] c = s.toCharArray();
		Arrays.sort(c);
		return new String(c);
	}

	private static int distance(String a, String b) {
		int[][] d = new int[a.length() + 1][b.length() + 1];
		for (int i = 0; i <= a.length(); i++)
			for (int j = 0; j <= b.length(); j++) {
				if (i == 0 || j == 0) {
					d[i][j] = i + j;
					continue;
				}
				d[i][j] = Math.min(Math.min(d[i - 1][j], d[i][j - 1]) + 1, d[i - 1][j - 1] + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
				if (i > 1 && j > 1 && a.charAt(i - 1) == b.charAt(j - 2) && a.charAt(i - 2) == b.charAt(j - 1))
					d[i][j] = Math.min(d[i][j], d[i - 2][j - 2] + 1);
			}
		return d[a.length()][b.length()];
	}

	public void add(String word) {
		userWords.add(word);
	}

	/** Ignores the word for the rest of the session. */
	public void ignoreAll(String word) throws SpellException {
		ignored.add(word);
	}

	public void savePersonalDictionaries() throws IOException {
		USER_WORDS.getParentFile().mkdirs();
		Files.write(USER_WORDS.toPath(), userWords);
	}

	/** Start and end of the first unknown word of text at or after from, or null. */
	int[] nextError(String text, int from) throws SpellException {
		BreakIterator it = BreakIterator.getWordInstance();
		it.setText(text);
		from = Math.min(from, text.length());
		for (int start = from <= 0 ? it.first() : it.following(from - 1), end = it.next(); end != BreakIterator.DONE; start = end, end = it.next()) {
			String w = text.substring(start, end);
			if (w.chars().anyMatch(Character::isLetter) && w.chars().allMatch(c -> Character.isLetter(c) || c == '\'')
					&& checkWord(w) != OK)
				return new int[] {start, end};
		}
		return null;
	}
}
