/*
 * Runs a fixed sequence of eight real-mode x86 instructions, 23 bytes long, in one call. It loads
 * ES and AH from memory, loads ES again, loads DI, and reads AL through ES:DI. It then copies AX
 * into DI, tests bit 0 of a stack byte and takes a short conditional jump. Register and flag
 * results stay in locals and reach the Processor only after the last memory read succeeds. Each
 * memory read has its own handler, which writes back the registers changed by earlier
 * instructions, moves eip to the faulting instruction and passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1306938152 extends RealModeTemplateBlock {
    public int execute(Processor cpu) {
        Segment es0, es1;
        int ah, di, al, flagByte;
        // On a fault, the state of the instructions already completed is written back before the exception is handled
        Segment __segment = cpu.ss;
        __segment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(__segment);
        int addrBase = 0;
        int addrBp = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addrBase, cpu.ebp);
        int addrDisp = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addrBp, -14);
        // The operand offset is BP-14 in the stack segment, masked to 16 bits, so BP=0x0004 yields
        // 0xFFF6 rather than a negative offset.
        int addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addrDisp);
        // A fault here comes from the first instruction, so eip stays unchanged and no register is
        // written back.
        try { es0 = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(__segment, addr), cpu.es); } catch (ProcessorException __e) { RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addrDisp); cpu.eip += 0; cpu.handleRealModeException(__e); return 8; }
        // The byte at BX is read through es0, the ES value just loaded, not through cpu.es, which
        // still holds the old value at this point.
        __segment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es0);
        addrBase = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int addrBx = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(addrBase, cpu.ebx);
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addrBx);
        // A fault here leaves the first ES load completed, so es0 is committed and eip moves 3
        // bytes forward to the second instruction.
        try { ah = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(__segment, addr); } catch (ProcessorException __e) { RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addrBx); cpu.es = es0; cpu.eip += 3; cpu.handleRealModeException(__e); return 8; }
        __segment = cpu.ss;
        __segment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(__segment);
        addrBase = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addrBp = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addrBase, cpu.ebp);
        addrDisp = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addrBp, -12);
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addrDisp);
        // es1 is built on es0 and replaces it; on a fault, AH is merged into EAX and eip advances
        // 6 bytes to the third instruction.
        try { es1 = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(__segment, addr), es0); } catch (ProcessorException __e) { int __eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(cpu.eax, ah); RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addrDisp); cpu.es = es0; cpu.eax = __eax; cpu.eip += 6; cpu.handleRealModeException(__e); return 8; }
        __segment = cpu.ss;
        __segment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(__segment);
        addrBase = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addrBp = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addrBase, cpu.ebp);
        addrDisp = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addrBp, -18);
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addrDisp);
        try { di = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(__segment, addr); } catch (ProcessorException __e) { int __eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(cpu.eax, ah); RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addrDisp); cpu.es = es1; cpu.eax = __eax; cpu.eip += 9; cpu.handleRealModeException(__e); return 8; }
        __segment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es1);
        addrBase = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // This DI value serves only as the address for the AL read and in the handler below; it is
        // overwritten later by AX.
        int edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, di);
        int addrDi = RealModeUCodeStaticMethods.addr0_nef_ADDR_DI_addr0_edi(addrBase, edi);
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addrDi);
        try { al = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(__segment, addr); } catch (ProcessorException __e) { int __eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(cpu.eax, ah); RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addrDi); cpu.es = es1; cpu.edi = edi; cpu.eax = __eax; cpu.eip += 12; cpu.handleRealModeException(__e); return 8; }
        __segment = cpu.ss;
        __segment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(__segment);
        addrBase = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addrBp = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addrBase, cpu.ebp);
        addrDisp = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addrBp, -8);
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addrDisp);
        // When the test reads its byte, the move of AX into DI at offset 15 has already completed,
        // so this handler commits AH, AL and DI=AX and resumes at offset 17.
        try { flagByte = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(__segment, addr); } catch (ProcessorException __e) { int __eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(cpu.eax, ah), al); int __edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(__eax)); RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addrDisp); cpu.es = es1; cpu.edi = __edi; cpu.eax = __eax; cpu.eip += 17; cpu.handleRealModeException(__e); return 8; }
        // AH is merged before AL; with AH=0x12 and AL=0x34, the low word of EAX becomes 0x1234 and
        // DI is set to that same word.
        int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(cpu.eax, ah), al);
        edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax));
        // eip first points past all 23 bytes; the zero test then decides whether the jump's 4 is
        // added.
        int eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 23);
        int jumpOffset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4);
        // Only bit 0 of the stack byte counts: 0x03 masks to 1, which clears the zero flag and
        // leaves eip at +23, while 0x02 masks to 0 and gives +27.
        int masked = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(flagByte, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1));
        boolean zeroFlag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        eip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(eip, jumpOffset, zeroFlag);
        // As with the x86 TEST instruction, carry and overflow do not depend on the operands.
        boolean carryFlag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean parityFlag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        boolean signFlag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        boolean overflowFlag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // State is committed only here, after every read has succeeded, so an earlier fault never
        // leaves ES, EAX, EDI, the flags or eip partly updated.
        cpu.es = es1;
        cpu.setZeroFlag(zeroFlag);
        cpu.setCarryFlag(carryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setSignFlag(signFlag);
        cpu.setOverflowFlag(overflowFlag);
        cpu.eip = eip;
        cpu.edi = edi;
        cpu.eax = eax;
        return 8;
    }
    public int getX86Length() { return 23; }
    public int getX86Count() { return 8; }
    public int[] getMicrocodes() { return new int[] { 5,7,3,-14,1,9,55,0,59,18,1,22,60,0,5,7,3,-12,1,9,55,0,5,7,3,-18,1,9,47,0,59,95,1,22,24,0,6,47,5,7,3,-8,1,22,26,1,57,
        39,0,2,8,4,45 }; }
    /**
     * Holds one entry per microcode, 53 of each; each entry is the byte offset at which that
     * microcode's instruction ends, the same offsets the fault handlers add to eip.
     */
    public int[] getPositions() { return new int[] { 3,3,3,3,3,3,3,3,6,6,6,6,6,6,9,9,9,9,9,9,9,9,12,12,12,12,12,12,12,12,15,15,15,15,15,15,17,17,21,21,21,21,21,21,21,21,
        21,21,21,23,23,23,23
    }; }
    /**
     * Lists each microcode by index, one per line, under the block's toString text.
     */
    public String getDisplayString() {
        final StringBuilder __display = new StringBuilder();
        __display.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            __display.append(i).append(": ").append(microcodes[i]).append('\n');
        return __display.toString();
    }
}
