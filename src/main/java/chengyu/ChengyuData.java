package chengyu;

import java.util.ArrayList;
import java.util.List;

/**
 * An idiom-chain puzzle: idioms laid out on a grid, crossing where they share a character, and the
 * state of the cells the player has to fill.
 */
public class ChengyuData {

    /** A puzzle: its idioms, the grid rows and columns they cover, and the state of the blank cells. */
    public static class Combo {
        public List<Idiom> idioms = new ArrayList<>();
        public List<CellState> cellStates = new ArrayList<>();
        public Range rowRange = new Range();
        public Range columnRange = new Range();
    }

    public static class Idiom {
        public Word[] words;
    }

    /** One character of an idiom at grid column x, row y. */
    public static class Word {
        public int x;
        public int y;
        public String text;
    }

    /** A blank cell, word wordIndex of idiom idiomIndex: 0 empty, 1 filled right, 2 filled wrong. */
    public static class CellState {
        public int idiomIndex;
        public int wordIndex;
        public int state;
    }

    /** Inclusive range of grid indices. */
    public static class Range {
        public int min;
        public int max;
    }
}
