/*
 * Runs five real-mode instructions in one call: it loads a word from SS at BP minus 22 into a
 * pending ES, then reads a word from that ES at SI plus 13 into BX. It then decrements BX and
 * compares it with 4085 to choose the next EIP. The new ES, BX, the six flags and EIP are kept in
 * locals and written to cpu together at the end. If a memory access throws ProcessorException, the
 * catch block sets eip, and for the second access also ES, before calling handleRealModeException
 * and returning early. The getters report a 14-byte, five-instruction block with matching
 * microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1551457010 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Returned on every exit, including both fault paths.
        int x86Count = 5;

        Segment seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -22);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        Segment esTemp;
        try
        {
            // The word read becomes the new ES only in esTemp; a fault here leaves cpu.es
            // untouched.
            esTemp = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0), cpu.es);
        } catch (ProcessorException pe)
        {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -22));
            // A fault on this first access leaves EIP where it was.
            cpu.eip += 0;
            cpu.handleRealModeException(pe);
            return x86Count;
        }
        // the new ES is only committed to the processor once the block completes or faults later
        Segment seg1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(esTemp);
        // Addressing here goes through the pending ES rather than cpu.es, so the second read uses
        // the segment just loaded.
        int addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi);
        addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr1, 13);
        addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr1);
        int reg0;
        try
        {
            reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg1, addr1);
        } catch (ProcessorException pe)
        {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi), 13));
            // If the second read faults, the ES load from the first access is committed and EIP
            // moves forward by 3 before the fault is handled.
            cpu.es = esTemp;
            cpu.eip += 3;
            cpu.handleRealModeException(pe);
            return x86Count;
        }
        // BX is written twice, first with the word read and then with that value minus one, so
        // ebxTemp holds the decremented word.
        int ebxLoaded = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, reg0);
        int ebxTemp = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxLoaded,
                RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxLoaded)));
        // Fall-through EIP past all 14 bytes; the conditional jump below may add 3 more.
        int eipTemp = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        int jumpOffset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        int bx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxTemp);
        // The comparison subtracts 4085 from BX only to produce the difference and flags; ebxTemp
        // itself is not changed by it.
        int immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4085);
        int difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(bx, immediate);
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
        // Taken when the subtraction borrows, i.e. BX is below 4085 unsigned: a loaded word of 1
        // gives BX 0, which borrows, so EIP becomes eip + 14 + 3; a loaded word of 4096 gives BX
        // 4095, no borrow, so EIP becomes eip + 14.
        eipTemp = RealModeUCodeStaticMethods.eip_nef_JC_O8_eip_reg0_cflag(eipTemp, jumpOffset, cflag);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
        int reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(bx);
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // ES is committed first, followed by the flags, EIP and BX; this point is reached only if
        // neither memory access threw.
        cpu.es = esTemp;
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = eipTemp;
        cpu.ebx = ebxTemp;
        return x86Count;
    }

    public int getX86Length()
    {
        return 14;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        // 29 entries, one for each entry in getPositions.
        return new int[]{5, 7, 3, -22, 1, 9, 55, 0, 59, 43, 3, 13, 1, 9, 15, 0, 25, 77, 15, 78,
                  25, 27, 4085, 16, 36, 2, 8, 3, 72};
    }

    public int[] getPositions()
    {
        // Values never decrease and end at 14, matching getX86Length.
        return new int[]{3, 3, 3, 3, 3, 3, 3, 3, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8,
                  12, 12, 12, 12, 12, 14, 14, 14, 14};
    }

    public String getDisplayString()
    {
        // Output is the toString text on its own line, then one "index: value" line per microcode,
        // e.g. "0: 5".
        StringBuilder sb = new StringBuilder();

        sb.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            sb.append(i).append(": ").append(microcodes[i]).append('\n');

        return sb.toString();
    }
}
