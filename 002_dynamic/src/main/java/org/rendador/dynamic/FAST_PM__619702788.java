/*
 * Runs a fixed sequence of 23 x86 instructions, 85 bytes long, against a protected-mode Processor
 * as one straight-line method, then describes the same sequence through a microcode table and a
 * parallel table of byte positions. execute carries every register value in Java locals and reads
 * the cpu only for starting values. It writes cpu state in only two places: the commit at the end,
 * and the commit inside whichever catch fires first. Memory reads, writes, pops and the return
 * each go through a helper that can throw ProcessorException. Everything before that call is
 * already in locals, so its catch can rebuild exactly the results of the finished instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The class declares no fields, so each call to execute starts from whatever the cpu holds at that
 * moment. getX86Length, getX86Count, getMicrocodes and getPositions all describe the same
 * instruction run that execute performs, so any change to execute must be matched in all four.
 */
public class FAST_PM__619702788 extends ProtectedModeTemplateBlock {

    // Each fault handler commits the registers and flags of the instructions
    // completed before the faulting one, advances eip to it and hands the fault on.
    public int execute(Processor cpu) {
        // ds is read once, and every data access below derives its segment from this same
        // reference; ss is read separately just before the stack pops. Every path out of execute
        // returns 23, which is the value getX86Count reports. That holds for the normal path and
        // for each of the fourteen catch blocks.
        Segment ds = cpu.ds;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // ecx is captured here, before the pop near the end can replace it. The three ecx-based
        // addresses below (with 188, 28 and 28 again) therefore all use the value the block
        // started with.
        int ecx = cpu.ecx;
        // The first instruction's address is built from ecx and the immediate 188, and the access
        // goes through the ds segment.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,
                ecx), 188);
        // The value written is the immediate 0. It is prepared in a local first, so nothing in the
        // cpu has changed if the write throws.
        int storeValue0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0);
        try {
            // This is the first point that can fault. No earlier instruction has finished, so its
            // catch commits no register or flag.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, storeValue0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,
                    ecx), 188);
            // Adding 0 leaves eip on the block's first byte. The handler then sees the fault at
            // the very first instruction.
            cpu.eip += 0;
            // eip is adjusted before the exception is handed on, so the handler runs with eip at
            // the first byte of the instruction that failed.
            cpu.handleProtectedModeException(e);
            // The faulting path returns the same 23 as the normal path. The return value alone
            // does not tell a caller which instruction raised the exception.
            return 23;
        }

        // The second instruction reads a dword at the fixed offset 2043776 in ds. No register
        // takes part in this address.
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2043776);
        int esiInput;
        try {
            // The value read here becomes the starting esi for the shift and masks that follow.
            // Only the store at offset 0 has finished before this read, and a finished store needs
            // no register commit.
            esiInput = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2043776);
            // 10 is the end of the first instruction, the first value in getPositions. eip
            // therefore points at this load when the handler runs.
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return 23;
        }

        // The fourth instruction reads a dword at the fixed offset 1938820. Its value later serves
        // as eax and as the base of the indexed address below.
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1938820);
        int eaxInput;
        try {
            // Between the esi load and this one sits a shift of esi by 7. That shift only touches
            // registers and cannot throw, so the normal path never computes it on its own; it is
            // folded into the address expression further down and rebuilt in this catch.
            eaxInput = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2);
        } catch (ProcessorException e) {
            // A fault here means the shift of esi by 7 has finished, so esi is committed as
            // esiInput shifted left by 7. For example, 100 becomes 12800.
            int esiResult = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiInput)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)));
            // Each SHL flag helper also receives the cpu's current flag. Carry and overflow are
            // derived from the value before the shift (the reg2 operand built from esiInput)
            // together with the count 7.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiInput))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)));
            // Parity, zero and sign are derived from the shifted result rather than from the
            // original esi. All five flags are computed before any setter runs.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiInput)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiInput)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiInput)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiInput))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1938820);
            // Only the five flags the SHL helpers produce are committed here. The auxiliary carry
            // flag keeps whatever the cpu already held.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esiResult;
            // 19 is the end of the shift: a 10-byte store, a 6-byte load and a 3-byte shift,
            // matching the runs in getPositions.
            cpu.eip += 19;
            cpu.handleProtectedModeException(e);
            return 23;
        }

        // The sixth instruction reads at eax plus four times esi. Here eax is the value from
        // offset 1938820, and esi is shifted left by 7 and then ANDed with 8191.
        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int esiMasked;
        // Example with esiInput = 100: shifted to 12800, then 12800 & 8191 = 4608, so the address
        // is eax + 18432. esiMasked is assigned inside the expression so that later steps and
        // catches reuse it without repeating the shift and the mask.
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxInput)),
                esiMasked = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiInput)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8191))));
        int ebxValue;
        try {
            // If this read faults, the shift, the eax load and the 8191 mask have all finished, so
            // their results are committed below.
            ebxValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg3, addr3);
        } catch (ProcessorException e) {
            // eax has not been changed since the load from offset 1938820, so the committed eax is
            // simply eaxInput.
            int eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxInput);
            // Carry and overflow come from the BITWISE helpers, which take no operands. Parity,
            // zero and sign come from the masked esi. The auxiliary carry flag is not set in this
            // catch.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiInput)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8191)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiInput)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8191)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiInput)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8191)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxInput)), esiMasked);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esiMasked;
            cpu.eax = eaxResult;
            // 30 is the end of the 8191 mask, so the handler sees eip at the indexed load that
            // failed.
            cpu.eip += 30;
            cpu.handleProtectedModeException(e);
            return 23;
        }

        // The seventh instruction reads the dword at ecx plus 28, using the ecx captured at the
        // top of execute.
        Segment seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ecx), 28);
        int eaxValue;
        try {
            eaxValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg4, addr4);
        } catch (ProcessorException e) {
            // When this read faults, eax still holds the value loaded from offset 1938820. ebx
            // holds the table entry just read at eax plus four times esi.
            int eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxInput);
            int ebxResult = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiInput)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8191)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiInput)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8191)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiInput)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8191)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ecx), 28);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esiMasked;
            cpu.ebx = ebxResult;
            cpu.eax = eaxResult;
            // 33 is the end of the indexed load. The flags are still those of the 8191 mask,
            // because no flag-setting instruction has run since.
            cpu.eip += 33;
            cpu.handleProtectedModeException(e);
            return 23;
        }

        // edi is first read from the cpu at this point. It is reused for the later store at edi
        // plus 12, and the block changes edi only through the pop near its end.
        Segment seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edi;
        int addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi = cpu.edi), 8);
        int ebxOperand;
        int eaxOperand;
        int edxProduct;
        // The value stored at edi plus 8 is built as follows. The IMULA helpers combine ebxValue
        // and eaxValue into an eax part and an edx part, and cpu.edx is also passed in. The eax
        // part then goes through SHRD with that edx part and the count 16, and 65536 is added.
        int storeValue5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue)),
                eaxOperand = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxProduct = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx,
                ebxOperand, eaxOperand)),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65536))));
        try {
            // In instruction order, the 4095 mask on esi comes before this store. It is computed
            // only for the next address on the normal path, yet it counts as finished if the store
            // throws.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg5, addr5, storeValue5);
        } catch (ProcessorException e) {
            // The catch rebuilds eax through the same IMULA, SHRD and add 65536 chain from the
            // saved operands. It does not re-read memory.
            int eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxOperand,
                    eaxOperand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxProduct),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65536)));
            int ebxResult = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            // esi is committed as the masked value ANDed with 4095. For example, 4608 & 4095 gives
            // 512.
            int esiResult = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiMasked),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)));
            // Carry, parity, zero, sign and overflow follow the 4095 mask, the last flag-setting
            // instruction. The auxiliary carry flag is taken from the add of 65536 instead,
            // because the BITWISE helpers supply none.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiMasked),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)));
            // The ADD auxiliary-carry helper receives three arguments: the sum, the addend 65536,
            // and the pre-add eax value as reg2.
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxOperand,
                    eaxOperand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxProduct),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65536)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65536),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxOperand,
                    eaxOperand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxProduct),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiMasked),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiMasked),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edi), 8);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esiResult;
            cpu.ebx = ebxResult;
            // edx receives the high part produced by the first IMULA. No later instruction before
            // this point changes it.
            cpu.edx = edxProduct;
            cpu.eax = eaxResult;
            // 53 is the end of the 4095 mask, so eip points at the store to edi plus 8.
            cpu.eip += 53;
            cpu.handleProtectedModeException(e);
            return 23;
        }

        // The thirteenth instruction reads at 1882756 plus four times the 4095-masked esi. With
        // esi 4608, the mask gives 512, so the address is 1882756 + 2048 = 1884804.
        Segment seg6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1882756),
                ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiMasked),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095))));
        int ebxValue2;
        try {
            // A fault here commits the same registers and flags as a fault in the store before it,
            // because that store changed memory only. eip moves on to 56.
            ebxValue2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg6, addr6);
        } catch (ProcessorException e) {
            int eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxOperand,
                    eaxOperand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxProduct),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65536)));
            int ebxResult = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            int esiResult = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiMasked),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiMasked),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxOperand,
                    eaxOperand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxProduct),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65536)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65536),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxOperand,
                    eaxOperand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxProduct),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiMasked),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiMasked),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1882756),
                    ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiMasked),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095))));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esiResult;
            cpu.ebx = ebxResult;
            cpu.edx = edxProduct;
            cpu.eax = eaxResult;
            // 56 is the end of the 3-byte store at edi plus 8.
            cpu.eip += 56;
            cpu.handleProtectedModeException(e);
            return 23;
        }

        // The fourteenth instruction reads ecx plus 28 again. The first read of it was used by the
        // multiply, so it has to be loaded a second time.
        Segment seg7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ecx), 28);
        int eaxValue2;
        try {
            eaxValue2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg7, addr7);
        } catch (ProcessorException e) {
            int eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxOperand,
                    eaxOperand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxProduct),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65536)));
            // ebx now holds the second table entry, which replaces the first one.
            int ebxResult = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue2);
            int esiResult = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiMasked),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiMasked),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxOperand,
                    eaxOperand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxProduct),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65536)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65536),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxOperand,
                    eaxOperand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxProduct),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiMasked),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiMasked),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ecx), 28);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esiResult;
            cpu.ebx = ebxResult;
            cpu.edx = edxProduct;
            cpu.eax = eaxResult;
            // 63 is the end of the second table load, so eip points at this repeated read.
            cpu.eip += 63;
            cpu.handleProtectedModeException(e);
            return 23;
        }

        // The eighteenth instruction stores to edi plus 12, reusing the edi captured for the store
        // at edi plus 8.
        Segment seg8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi), 12);
        int ebxOperand2;
        int eaxOperand2;
        int edxProduct2;
        int sumOperand;
        int addend;
        int sum;
        int eaxFinal;
        // This chain repeats the multiply, SHRD and add with new inputs: ebxValue2, eaxValue2, the
        // previous edxProduct as the incoming edx, and 2097152 as the addend. For example, 2 and
        // 65536 give 131072 with edx 0. The shift by 16 makes that 2, and adding 2097152 gives
        // 2097154.
        int storeValue8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxFinal = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(sumOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxOperand2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue2)),
                eaxOperand2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue2))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxProduct2 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edxProduct,
                ebxOperand2, eaxOperand2)),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                addend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg8, addr8, storeValue8);
        } catch (ProcessorException e) {
            // From this point on, all six flags come from the add of 2097152. The 4095 mask is no
            // longer the last flag-setting step.
            int ebxResult = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue2);
            int esiResult = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiMasked),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)));
            int addSource;
            // addSource, the pre-add eax, is assigned inside the carry call. The auxiliary-carry
            // and overflow helpers then reuse it.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend,
                    addSource = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(sumOperand));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, addSource);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, addSource);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edi), 12);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esiResult;
            cpu.ebx = ebxResult;
            cpu.edx = edxProduct2;
            cpu.eax = eaxFinal;
            // 77 is the end of the add of 2097152, so eip points at the store to edi plus 12.
            cpu.eip += 77;
            cpu.handleProtectedModeException(e);
            return 23;
        }

        // ss and esp are read at first use. The stack is not touched until every data access above
        // has succeeded.
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int poppedEdi;
        try {
            // The read of the first popped value happens before esp is advanced. A fault here
            // therefore leaves cpu.esp unchanged, and this catch commits no esp.
            poppedEdi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        } catch (ProcessorException e) {
            int ebxResult = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue2);
            int esiResult = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiMasked),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)));
            int addSource;
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend,
                    addSource = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(sumOperand));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, addSource);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, addSource);
            // A faulting pop forms no data address, so only MEM_RESET is called here.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esiResult;
            cpu.ebx = ebxResult;
            cpu.edx = edxProduct2;
            cpu.eax = eaxFinal;
            // 80 is the end of the store to edi plus 12. Each pop and the return then take one
            // byte: 81, 82, 83 and 84.
            cpu.eip += 80;
            cpu.handleProtectedModeException(e);
            return 23;
        }

        // esp1 is the stack pointer after the first pop. esp, esp1, esp2, esp3 and esp4 form a
        // chain in which each pop reads at the pointer the previous step produced.
        int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp));
        int poppedEsi;
        try {
            // If this pop throws, the pop into edi has finished. edi and esp1 are committed while
            // esi still holds its masked value.
            poppedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp1);
        } catch (ProcessorException e) {
            int ebxResult = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue2);
            int esiResult = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiMasked),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)));
            int ediResult = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int addSource;
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend,
                    addSource = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(sumOperand));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, addSource);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, addSource);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediResult;
            cpu.esi = esiResult;
            cpu.esp = esp1;
            cpu.ebx = ebxResult;
            cpu.edx = edxProduct2;
            cpu.eax = eaxFinal;
            // 81 is the end of the one-byte pop into edi.
            cpu.eip += 81;
            cpu.handleProtectedModeException(e);
            return 23;
        }

        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp1));
        int poppedEcx;
        try {
            poppedEcx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp2);
        } catch (ProcessorException e) {
            int ebxResult = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue2);
            // From here on, esi is committed from the popped value rather than from the masked
            // index.
            int esiResult = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int ediResult = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int addSource;
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend,
                    addSource = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(sumOperand));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, addSource);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, addSource);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediResult;
            cpu.esi = esiResult;
            cpu.esp = esp2;
            cpu.ebx = ebxResult;
            cpu.edx = edxProduct2;
            cpu.eax = eaxFinal;
            // 82 is the end of the pop into esi.
            cpu.eip += 82;
            cpu.handleProtectedModeException(e);
            return 23;
        }

        int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp2));
        int poppedEbx;
        try {
            poppedEbx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp3);
        } catch (ProcessorException e) {
            // This is the first catch where ecx is committed; the pop into ecx has finished.
            int ecxResult = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int ebxResult = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue2);
            int esiResult = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int ediResult = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int addSource;
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend,
                    addSource = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(sumOperand));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, addSource);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, addSource);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediResult;
            cpu.esi = esiResult;
            cpu.esp = esp3;
            cpu.ebx = ebxResult;
            cpu.edx = edxProduct2;
            cpu.ecx = ecxResult;
            cpu.eax = eaxFinal;
            // 83 is the end of the pop into ecx.
            cpu.eip += 83;
            cpu.handleProtectedModeException(e);
            return 23;
        }

        int esp4 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp3));
        int returnEip;
        try {
            // The return reads the new eip from the stack at esp4. If that read throws, the four
            // pops stay committed with esp at esp4.
            returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, esp4);
        } catch (ProcessorException e) {
            int ecxResult = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int ebxResult = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
            int esiResult = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int ediResult = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int addSource;
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend,
                    addSource = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(sumOperand));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, addSource);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, addSource);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediResult;
            cpu.esi = esiResult;
            cpu.esp = esp4;
            cpu.ebx = ebxResult;
            cpu.edx = edxProduct2;
            cpu.ecx = ecxResult;
            cpu.eax = eaxFinal;
            // 84 is the end of the pop into ebx, so the handler sees eip at the return.
            cpu.eip += 84;
            cpu.handleProtectedModeException(e);
            return 23;
        }

        // The normal path commits every register at once from locals, in the same way the catches
        // do. Nothing here can throw.
        int ecxResult = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
        int ebxResult = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
        // The final esp comes from the RET helper applied to esp4. It is computed only after the
        // return address was read successfully.
        int espResult = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, esp4);
        int esiResult = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
        int ediResult = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
        int addSource;
        // The flags come from the add of 2097152, which is the last flag-setting instruction; the
        // pops and the return do not change them.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend,
                addSource = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(sumOperand));
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, addSource);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, addSource);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // On the normal path eip is replaced with the popped return address rather than advanced.
        // The 85 bytes of getX86Length never enter eip here.
        cpu.eip = returnEip;
        cpu.edi = ediResult;
        cpu.esi = esiResult;
        cpu.esp = espResult;
        cpu.ebx = ebxResult;
        cpu.edx = edxProduct2;
        cpu.ecx = ecxResult;
        cpu.eax = eaxFinal;
        // 23 matches getX86Count, the same value every catch returns.
        return 23;
    }

    /**
     * 85 is the byte length of the whole run. It equals the last value in getPositions and the
     * offset just past the one-byte return that ends at 84.
     */
    public int getX86Length() {
        return 85;
    }

    @Override
    public int getX86Count() {
        // 23 equals the number of distinct values in getPositions. It is also the value every
        // return in execute gives.
        return 23;
    }

    @Override
    public int[] getMicrocodes() {
        // The array holds 123 entries, the same length as the array from getPositions, and index i
        // of one pairs with index i of the other. Every entry is assigned explicitly.
        int[] microcodes = new int[123];
        microcodes[0] = 255;
        microcodes[1] = 0;
        microcodes[2] = 14;
        microcodes[3] = 308;
        microcodes[4] = 229;
        microcodes[5] = 188;
        microcodes[6] = 161;
        microcodes[7] = 0;
        microcodes[8] = 14;
        microcodes[9] = 229;
        microcodes[10] = 12160;
        microcodes[11] = 169;
        microcodes[12] = 207;
        microcodes[13] = 0;
        microcodes[14] = 204;
        microcodes[15] = 26;
        microcodes[16] = 7;
        microcodes[17] = 80;
        microcodes[18] = 207;
        microcodes[19] = 216;
        microcodes[20] = 14;
        microcodes[21] = 229;
        microcodes[22] = -27260;
        microcodes[23] = 169;
        microcodes[24] = 155;
        microcodes[25] = 0;
        microcodes[26] = 204;
        microcodes[27] = 168;
        microcodes[28] = 8191;
        microcodes[29] = 57;
        microcodes[30] = 207;
        microcodes[31] = 191;
        microcodes[32] = 14;
        microcodes[33] = 307;
        microcodes[34] = 333;
        microcodes[35] = 169;
        microcodes[36] = 200;
        microcodes[37] = 0;
        microcodes[38] = 14;
        microcodes[39] = 308;
        microcodes[40] = 3;
        microcodes[41] = 28;
        microcodes[42] = 169;
        microcodes[43] = 155;
        microcodes[44] = 0;
        microcodes[45] = 199;
        microcodes[46] = 355;
        microcodes[47] = 152;
        microcodes[48] = 217;
        microcodes[49] = 300;
        microcodes[50] = 16;
        microcodes[51] = 374;
        microcodes[52] = 155;
        microcodes[53] = 210;
        microcodes[54] = 152;
        microcodes[55] = 168;
        microcodes[56] = 0;
        microcodes[57] = 20;
        microcodes[58] = 155;
        microcodes[59] = 202;
        microcodes[60] = 204;
        microcodes[61] = 168;
        microcodes[62] = 4095;
        microcodes[63] = 57;
        microcodes[64] = 207;
        microcodes[65] = 191;
        microcodes[66] = 152;
        microcodes[67] = 14;
        microcodes[68] = 314;
        microcodes[69] = 3;
        microcodes[70] = 8;
        microcodes[71] = 161;
        microcodes[72] = 0;
        microcodes[73] = 14;
        microcodes[74] = 229;
        microcodes[75] = -17788;
        microcodes[76] = 333;
        microcodes[77] = 169;
        microcodes[78] = 200;
        microcodes[79] = 0;
        microcodes[80] = 14;
        microcodes[81] = 308;
        microcodes[82] = 3;
        microcodes[83] = 28;
        microcodes[84] = 169;
        microcodes[85] = 155;
        microcodes[86] = 0;
        microcodes[87] = 199;
        microcodes[88] = 355;
        microcodes[89] = 152;
        microcodes[90] = 217;
        microcodes[91] = 300;
        microcodes[92] = 16;
        microcodes[93] = 374;
        microcodes[94] = 155;
        microcodes[95] = 210;
        microcodes[96] = 152;
        microcodes[97] = 168;
        microcodes[98] = 0;
        microcodes[99] = 20;
        microcodes[100] = 155;
        microcodes[101] = 202;
        microcodes[102] = 152;
        microcodes[103] = 14;
        microcodes[104] = 314;
        microcodes[105] = 3;
        microcodes[106] = 12;
        microcodes[107] = 161;
        microcodes[108] = 0;
        microcodes[109] = 516;
        microcodes[110] = 206;
        microcodes[111] = 10;
        microcodes[112] = 516;
        microcodes[113] = 207;
        microcodes[114] = 10;
        microcodes[115] = 516;
        microcodes[116] = 205;
        microcodes[117] = 10;
        microcodes[118] = 516;
        microcodes[119] = 200;
        microcodes[120] = 10;
        microcodes[121] = 2;
        // Index 122 is the last slot. Adding or removing an entry requires the same change to
        // getPositions so that the two arrays stay parallel.
        microcodes[122] = 475;
        return microcodes;
    }

    @Override
    public int[] getPositions() {
        // The 123 positions never decrease. They run from 10 to 85 and fall into 23 runs of equal
        // values.
        int[] positions = new int[123];
        // The first run has eight entries at 10, followed by runs ending at 16 and 19. These are
        // the offsets execute adds to eip when the second and fourth instructions fault.
        positions[0] = 10;
        positions[1] = 10;
        positions[2] = 10;
        positions[3] = 10;
        positions[4] = 10;
        positions[5] = 10;
        positions[6] = 10;
        positions[7] = 10;
        positions[8] = 16;
        positions[9] = 16;
        positions[10] = 16;
        positions[11] = 16;
        positions[12] = 16;
        positions[13] = 16;
        positions[14] = 19;
        positions[15] = 19;
        positions[16] = 19;
        positions[17] = 19;
        positions[18] = 19;
        positions[19] = 19;
        positions[20] = 24;
        positions[21] = 24;
        positions[22] = 24;
        positions[23] = 24;
        positions[24] = 24;
        positions[25] = 24;
        positions[26] = 30;
        positions[27] = 30;
        positions[28] = 30;
        positions[29] = 30;
        positions[30] = 30;
        positions[31] = 30;
        positions[32] = 33;
        positions[33] = 33;
        positions[34] = 33;
        positions[35] = 33;
        positions[36] = 33;
        positions[37] = 33;
        positions[38] = 36;
        positions[39] = 36;
        positions[40] = 36;
        positions[41] = 36;
        positions[42] = 36;
        positions[43] = 36;
        positions[44] = 36;
        // The two-entry runs at 38 and 68 sit between the ecx plus 28 loads and the SHRD steps,
        // one for each multiply in execute.
        positions[45] = 38;
        positions[46] = 38;
        positions[47] = 42;
        positions[48] = 42;
        positions[49] = 42;
        positions[50] = 42;
        positions[51] = 42;
        positions[52] = 42;
        positions[53] = 42;
        positions[54] = 47;
        positions[55] = 47;
        positions[56] = 47;
        positions[57] = 47;
        positions[58] = 47;
        positions[59] = 47;
        positions[60] = 53;
        positions[61] = 53;
        positions[62] = 53;
        positions[63] = 53;
        positions[64] = 53;
        positions[65] = 53;
        positions[66] = 56;
        positions[67] = 56;
        positions[68] = 56;
        positions[69] = 56;
        positions[70] = 56;
        positions[71] = 56;
        positions[72] = 56;
        positions[73] = 63;
        positions[74] = 63;
        positions[75] = 63;
        positions[76] = 63;
        positions[77] = 63;
        positions[78] = 63;
        positions[79] = 63;
        positions[80] = 66;
        positions[81] = 66;
        positions[82] = 66;
        positions[83] = 66;
        positions[84] = 66;
        positions[85] = 66;
        positions[86] = 66;
        positions[87] = 68;
        positions[88] = 68;
        positions[89] = 72;
        positions[90] = 72;
        positions[91] = 72;
        positions[92] = 72;
        positions[93] = 72;
        positions[94] = 72;
        positions[95] = 72;
        positions[96] = 77;
        positions[97] = 77;
        positions[98] = 77;
        positions[99] = 77;
        positions[100] = 77;
        positions[101] = 77;
        positions[102] = 80;
        positions[103] = 80;
        positions[104] = 80;
        positions[105] = 80;
        positions[106] = 80;
        positions[107] = 80;
        positions[108] = 80;
        // The four three-entry runs at 81 to 84 match the one-byte pops, each of which advances
        // eip by exactly one in execute's catches.
        positions[109] = 81;
        positions[110] = 81;
        positions[111] = 81;
        positions[112] = 82;
        positions[113] = 82;
        positions[114] = 82;
        positions[115] = 83;
        positions[116] = 83;
        positions[117] = 83;
        positions[118] = 84;
        positions[119] = 84;
        positions[120] = 84;
        // The final two entries at 85 close the run at the value getX86Length returns.
        positions[121] = 85;
        positions[122] = 85;
        return positions;
    }

}
