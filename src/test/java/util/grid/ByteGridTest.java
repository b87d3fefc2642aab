/*
 * Checks that ByteGrid cells keep one signed byte, so 300 reads 44 and 255 reads -1, and that
 * toString prints row by row, here with blanks for both.
 */
package util.grid;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ByteGridTest {
    @Test
    public void cellsAreSetReadAndPrintedRowByRow() {
        ByteGrid grid = new ByteGrid(3, 2);
        grid.setCellFlag(0, 0, true);
        grid.setCell(2, 1, 300);
        grid.setCell(1, 1, 255);
        assertEquals(1, grid.getCell(0, 0));
        assertEquals(44, grid.getCell(2, 1));
        assertEquals(-1, grid.getCell(1, 1));
        assertEquals(" 1 0 0\n 0    \n", grid.toString());
    }
}
