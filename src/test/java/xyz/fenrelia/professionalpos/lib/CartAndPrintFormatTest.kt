package xyz.fenrelia.professionalpos.lib

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import xyz.fenrelia.professionalpos.AppTest
import xyz.fenrelia.professionalpos.TestHost
import xyz.fenrelia.professionalpos.Till
import xyz.fenrelia.professionalpos.Till.rice
import xyz.fenrelia.professionalpos.Till.tea

class CartAndPrintFormatTest : AppTest() {
    @Test
    fun cartMergesCountedItemsUpToTheStockAndKeepsWeighedLinesApart() {
        assertEquals(0, Struk.addItem(tea))
        assertEquals(1, Struk.addItem(rice, 1.5f))
        assertEquals(0, Struk.addItem(tea, 3f))
        assertEquals(2, Struk.addItem(rice, 0.25f))
        assertEquals(0, Struk.addItem(tea, 3f)) // 7 asked, 5 in stock
        assertEquals(listOf(5f, 1.5f, 0.25f), Struk.list.map { it.qty })
        assertEquals(25000f + 21000f, Struk.totalPrice)
        assertEquals(15000f + 17500f, Struk.totalGoCS)
    }

    @Test
    fun storedReceiptStartsANewOneOnTheNextAddAndChangeIsNeverNegative() {
        Till.shop(tea)
        fun sell(paid: Float, stockLeft: Float) {
            Struk.saveToDatabase(TestHost.app, paid)
            TestHost.waitUntil { Till.io { Till.dao.getProduct(tea.code)!!.qty } == stockLeft }
        }
        Struk.addItem(tea, 2f)
        sell(4000f, 3f) // short of the total of 10000
        assertTrue(Struk.stored)
        assertEquals(0f, Struk.change)
        Struk.addItem(tea)
        assertFalse(Struk.stored)
        assertEquals(listOf(1f), Struk.list.map { it.qty })
        sell(8000f, 2f)
        assertEquals(3000f, Struk.change)
        assertEquals("$prefixNumber-2", Struk.receiptNumber)
    }

    @Test
    fun printerLinesFitTheConfiguredWidth() {
        TestHost.register() // 32 characters a line
        assertEquals(
            listOf("Indomie Goreng Rasa Rendang", "  Jumbo Pedas Sekali"),
            "Indomie Goreng Rasa Rendang Jumbo Pedas Sekali".splitWord(2)
        )
        assertEquals(listOf("A".repeat(32), "A".repeat(8)), "A".repeat(40).splitWord())
        assertEquals(" ".repeat(14) + "TOTAL", "TOTAL".centered(false))
        assertEquals("[C]Toko Maju", "Toko Maju".centered())
        assertEquals("Total" + " ".repeat(21) + "10,000", labelAndValueFormat("Total", "10,000"))
        Config.printerCharacterLength = 42
        assertEquals("     2 pcs    5,000" + " ".repeat(17) + "10,000", itemFormat("2", "pcs", "5,000", "10,000"))
        assertEquals(42, labelAndValueFormat("Total", "10,000").length)
    }
}
