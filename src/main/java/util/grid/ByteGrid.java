/*
 * Stores a width-by-height grid of bytes row by row, addressed as cells[y][x]. It prints the grid
 * as text, where 1 and 0 appear as digits and any other value as blanks.
 */
package util.grid;

public final class ByteGrid {

    public final byte[][] cells;
    public final int width;
    public final int height;

    /**
     * Arguments come as width then height, but the array holds height rows of width bytes. A
     * negative size throws NegativeArraySizeException.
     */
    public ByteGrid(int aWidth, int aHeight) {
        cells = new byte[aHeight][aWidth];
        width = aWidth;
        height = aHeight;
    }

    public byte getCell(
            final int aX,
            final int aY
    ) {
        return cells[aY][aX];
    }

    /**
     * aValue is narrowed to a byte, keeping only the low 8 bits, so 257 is stored as 1 and 255 as
     * -1.
     */
    public void setCell(
            final int aX,
            final int aY,
            final int aValue
    ) {
        cells[aY][aX] = (byte) aValue;
    }

    public void setCellFlag(
            final int aX,
            final int aY,
            final boolean aFlag
    ) {
        cells[aY][aX] = aFlag
                ? (byte) 1
                : (byte) 0;
    }

    /**
     * Each cell becomes two characters and each row ends with a newline. A 2x1 grid holding 1 and
     * 7 prints a space, the digit 1, two spaces and then a newline.
     */
    @Override
    public String toString() {
        final StringBuilder lBuilder= new StringBuilder(width*2*height+2);
        byte[] lCells;
        for (int i=0; i<height; i++) {
            lCells= cells[i];
            for (int j=0; j<width; j++) {
                switch (lCells[j]) {
                    case 1: {
                        lBuilder.append(" 1");
                        break;
                    }
                    
                    case 0: {
                        lBuilder.append(" 0");
                        break;
                    }
                    
                    default: {
                        lBuilder.append("  ");
                        break;
                    }
                }
            }
            lBuilder.append('\n');
        }
        return lBuilder.toString();
    }
}
