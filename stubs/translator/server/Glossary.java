package translator.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN, not the real translation service: a small Russian/English glossary shared by the
 * stand-in translation server and the ML Kit on-device translation stand-in. Translation is
 * word by word; words the glossary lacks, and every pair other than ru-en / en-ru, are left as
 * they are.
 */
public final class Glossary {
    /** Russian word, then its English senses, the first one being the usual translation. */
    private static final String[][] ENTRIES = {
            {"привет", "hello", "hi"}, {"здравствуйте", "hello"}, {"пока", "bye", "while"},
            {"мир", "world", "peace"}, {"я", "I"}, {"ты", "you"}, {"вы", "you"}, {"он", "he"},
            {"она", "she"}, {"оно", "it"}, {"мы", "we"}, {"они", "they"}, {"это", "this", "it"},
            {"кот", "cat"}, {"кошка", "cat"}, {"собака", "dog"}, {"дом", "house", "home"},
            {"книга", "book"}, {"вода", "water"}, {"хлеб", "bread"}, {"молоко", "milk"},
            {"яблоко", "apple"}, {"день", "day"}, {"ночь", "night"}, {"утро", "morning"},
            {"вечер", "evening"}, {"время", "time"}, {"год", "year"}, {"друг", "friend"},
            {"мама", "mother", "mom"}, {"папа", "father", "dad"}, {"город", "city", "town"},
            {"улица", "street"}, {"машина", "car", "machine"}, {"школа", "school"},
            {"работа", "work", "job"}, {"язык", "language", "tongue"}, {"слово", "word"},
            {"спасибо", "thanks", "thank you"}, {"пожалуйста", "please"}, {"да", "yes"},
            {"нет", "no"}, {"и", "and"}, {"или", "or"}, {"но", "but"}, {"в", "in"}, {"на", "on"},
            {"с", "with"}, {"хороший", "good"}, {"добрый", "kind", "good"}, {"плохой", "bad"},
            {"большой", "big", "large"}, {"маленький", "small", "little"}, {"новый", "new"},
            {"старый", "old"}, {"красный", "red"}, {"синий", "blue"}, {"зеленый", "green"},
            {"белый", "white"}, {"черный", "black"}, {"люблю", "love"}, {"знаю", "know"},
            {"вижу", "see"}, {"иду", "go"}, {"говорю", "speak", "say"}, {"читаю", "read"},
            {"пишу", "write"}, {"есть", "eat", "is"}, {"пить", "drink"}, {"как", "how", "as"},
            {"что", "what", "that"}, {"где", "where"}, {"когда", "when"}, {"почему", "why"},
            {"кто", "who"}, {"мой", "my"}, {"твой", "your"}, {"очень", "very"},
            {"хорошо", "well", "good"}, {"плохо", "badly", "bad"}, {"сегодня", "today"},
            {"завтра", "tomorrow"}, {"вчера", "yesterday"}, {"солнце", "sun"}, {"луна", "moon"},
            {"небо", "sky"}, {"море", "sea"}, {"лес", "forest", "wood"}, {"дерево", "tree", "wood"},
            {"цветок", "flower"}, {"чай", "tea"}, {"кофе", "coffee"}, {"еда", "food"},
    };

    private static final Map<String, List<String>> RU_EN = new LinkedHashMap<>();
    private static final Map<String, List<String>> EN_RU = new LinkedHashMap<>();
    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{M}]+(?:['’-][\\p{L}\\p{M}]+)*");

    static {
        for (String[] entry : ENTRIES) {
            List<String> senses = new ArrayList<>();
            for (int i = 1; i < entry.length; i++) {
                senses.add(entry[i]);
            }
            RU_EN.put(entry[0], senses);
        }
        // English to Russian: a Russian word whose usual translation is the English word comes
        // first, then those that only list it as another sense.
        for (int pass = 0; pass < 2; pass++) {
            for (String[] entry : ENTRIES) {
                for (int i = 1; i < entry.length; i++) {
                    if ((i == 1) == (pass == 0)) {
                        List<String> senses = EN_RU.computeIfAbsent(entry[i].toLowerCase(Locale.ROOT), k -> new ArrayList<>());
                        if (!senses.contains(entry[0])) {
                            senses.add(entry[0]);
                        }
                    }
                }
            }
        }
    }

    private Glossary() {
    }

    private static Map<String, List<String>> table(String from, String to) {
        if ("ru".equals(from) && "en".equals(to)) {
            return RU_EN;
        }
        if ("en".equals(from) && "ru".equals(to)) {
            return EN_RU;
        }
        return Collections.emptyMap();
    }

    private static String key(String word) {
        return word.toLowerCase(Locale.ROOT).replace('ё', 'е');
    }

    /** Word-by-word translation; spacing, punctuation and unknown words are kept. */
    public static String translate(String text, String from, String to) {
        Map<String, List<String>> table = table(from, to);
        StringBuilder out = new StringBuilder();
        Matcher matcher = WORD.matcher(text);
        int last = 0;
        while (matcher.find()) {
            out.append(text, last, matcher.start());
            String word = matcher.group();
            List<String> senses = table.get(key(word));
            out.append(senses == null ? word : matchCase(word, senses.get(0)));
            last = matcher.end();
        }
        out.append(text.substring(last));
        return out.toString();
    }

    /** All senses of a one-word text the glossary knows; empty for anything else. */
    public static List<String> alternatives(String text, String from, String to) {
        String word = text.trim();
        if (!WORD.matcher(word).matches()) {
            return Collections.emptyList();
        }
        List<String> senses = table(from, to).get(key(word));
        if (senses == null) {
            return Collections.emptyList();
        }
        List<String> result = new ArrayList<>();
        for (String sense : senses) {
            result.add(matchCase(word, sense));
        }
        return result;
    }

    private static String matchCase(String source, String translation) {
        if (translation.equals("I")) {
            return translation;
        }
        if (source.length() > 1 && source.equals(source.toUpperCase(Locale.ROOT))) {
            return translation.toUpperCase(Locale.ROOT);
        }
        if (Character.isUpperCase(source.charAt(0))) {
            return Character.toUpperCase(translation.charAt(0)) + translation.substring(1);
        }
        return translation;
    }
}
