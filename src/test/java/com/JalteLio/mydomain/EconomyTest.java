/*
 * Checks the gold economy through console lines: starting balances, payments, cheques held for
 * players who are not online, turning items into gold and back, and the operator's account
 * commands. Each new player starts with 200.0, and the amounts below fit 10.0 gold per item for
 * both recharge and withdraw.
 */
package com.JalteLio.mydomain;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Accounts and money. */
class EconomyTest extends HostTest {

    @Test
    void joinMakesTheAccountAndCreditsWaitingCheques() throws Exception {
        start();
        // Bob has never joined, so he has no loaded account yet; Steve is charged the 12.5 at
        // once.
        run("join Steve", "Steve /domain_pay Bob 12.5");
        assertTrue(read(DATA.resolve("playerdata/Steve.yml")).contains("currency: 187.5"));
        // The restart drops what is held in memory, so Bob's credit has to come from the cheque
        // file.
        restart();
        // 200.0 to start with plus the 12.5 that was waiting.
        has(run("join Bob", "Bob /domain_money"), "Your gold balance: 212.5");
        // Once paid out, Bob's cheque is gone from the file.
        assertFalse(read(DATA.resolve("cheque-manager.yml")).contains("Bob"));
        restart();
        // A second restart and join pay nothing more, so the cheque counts once.
        has(run("join Bob", "Bob /domain_money"), "Your gold balance: 212.5");
    }

    @Test
    void moneyShowsOwnAndOtherBalances() throws Exception {
        start();
        has(run("join Steve", "join Alex", "Steve /domain_money", "Steve /domain_money Alex"), "Your gold balance: 200.0", "Alex's gold balance is: 200.0");
    }

    @Test
    void payCreditsOnlinePayeeAndRefusesMoreThanTheBalance() throws Exception {
        start();
        has(run("join Steve", "join Alex", "Steve /domain_pay Alex 50"), "[Steve] Paid to Alex paid 50.0 gold", "[Alex] Steve paid you 50.0 gold");
        has(run("Alex /domain_money", "Steve /domain_money"), "[Alex] Your gold balance: 250.0", "[Steve] Your gold balance: 150.0");
        // After the 50.0, Alex has 250.0; the fractional amount is stored to the hundredth.
        run("Steve /domain_pay Alex 0.29");
        assertTrue(read(DATA.resolve("playerdata/Alex.yml")).contains("currency: 250.29"));
        // Steve holds 150.0 - 0.29 = 149.71, one hundredth short.
        has(run("Steve /domain_pay Alex 149.72"), "You don't have enough gold!");
        // The argument's lower bound of 0.0 refuses negative amounts.
        has(run("Steve /domain_pay Alex -1"), "Double must not be less than 0.0, found -1");
    }

    @Test
    void rechargeTurnsCurrencyItemsIntoBalance() throws Exception {
        start();
        // Five items held; 3 are taken for 30.0.
        has(run("join Steve", "Steve hold minecraft:gold_ingot 5", "Steve /recharge 3"), "Your gold increased by 30.0", "Now your gold balance is: 230.0");
        // Only 2 remain, so a request for 3 takes the 2 and credits 20.0.
        has(run("Steve /recharge 3"), "Your gold increased by 20.0", "Now your gold balance is: 250.0");
        // Nothing is left to take.
        has(run("Steve /recharge 1"), "You don't have enough gold!");
        // Stacks of 2 and 5 are put straight into the first two slots; the requests for 3 and then
        // 4 use all 7 between them.
        net.minecraft.class_1661 inventory = console.server.method_3760().method_14566("Steve").method_31548();
        inventory.method_5447(0, new net.minecraft.class_1799(net.minecraft.class_1802.field_8695, 2));
        inventory.method_5447(1, new net.minecraft.class_1799(net.minecraft.class_1802.field_8695, 5));
        has(run("Steve /recharge 3"), "Your gold increased by 30.0");
        has(run("Steve /recharge 4"), "Your gold increased by 40.0");
    }

    @Test
    void withdrawTurnsBalanceIntoCurrencyItems() throws Exception {
        start();
        // 2 items cost 20.0.
        has(run("join Steve", "Steve /withdraw 2"), "Successfully withdrew gold: 20.0", "Now your gold balance is: 180.0");
        // Only the 2 withdrawn items come back, for 20.0, bringing the balance back to 200.0.
        has(run("Steve /recharge 5"), "Your gold increased by 20.0");
        // 21 items would cost 210.0 against 200.0.
        has(run("Steve /withdraw 21"), "You don't have enough gold!");
        // All 36 slots are filled; withdraw then pays out 0.0 and the balance stays at 200.0.
        for (int slot = 0; slot < 36; slot++) {
            console.server.method_3760().method_14566("Steve").method_31548().method_5447(slot, new net.minecraft.class_1799(net.minecraft.class_1802.field_8600, 1));
        }
        has(run("Steve /withdraw 2"), "Successfully withdrew gold: 0.0", "Now your gold balance is: 200.0");
    }

    @Test
    void accountSetChangesKeysAndAnswersBadInput() throws Exception {
        start();
        run("join Root op", "join Steve");
        // Both checks match substrings of the printed line and the file.
        has(run("Root /domain_account set Steve currency 99.999", "Steve /domain_money"), "Change successful!", "Your gold balance: 99.9");
        assertTrue(read(DATA.resolve("playerdata/Steve.yml")).contains("currency: 99.99"));
        // max_domain_count takes whole numbers only.
        has(run("Root /domain_account set Steve max_domain_count 2.5"), "Illegal #Value value!");
        has(run("Root /domain_account set Steve colour red"), "Invalid key value");
        // Steve is not an operator and is not offered the command at all.
        has(run("Steve /domain_account set Steve currency 1"), "Unknown or incomplete command");
    }

    @Test
    void accountMoveRenamesTheDataFile() throws Exception {
        start();
        // Moving the account of a player who is online disconnects him.
        has(run("join Root op", "join Steve", "Root /domain_account move Steve Herobrine"), "Steve lost connection: Your player data has been updated");
        assertTrue(Files.exists(DATA.resolve("playerdata/Herobrine.yml")));
        assertFalse(Files.exists(DATA.resolve("playerdata/Steve.yml")));
        has(run("Root /domain_account move Nobody Somebody"), "This player does not exist in the database!!");
        // Alex pays Root so both have data files; Alex is left with 150.0.
        run("join Alex", "Alex /domain_pay Root 50");
        has(run("Root /domain_account move Herobrine Alex"), "This player already exists in the database!!");
        // The refused move leaves Alex's file untouched.
        assertTrue(read(DATA.resolve("playerdata/Alex.yml")).contains("currency: 150.0"));
    }
}
