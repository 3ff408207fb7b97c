/*
 * Runs a fixed block of seven guest instructions against a Processor in one call. It works on
 * locals copied from the cpu registers and writes them back only at the end or in a fault handler.
 * Each step hands its result to the next ProtectedModeUCodeStaticMethods helper: four stack
 * writes, each followed by a new stack pointer, then a byte load through DS at EAX plus 12, a bit
 * test against 1 and a conditional jump on the zero flag. getPositions and getMicrocodes return
 * parallel 24-entry arrays describing the same 12-byte block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1456332243 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1456332243 ()
    {
        super();
    }

    /**
     * Returns 7 on every path, including after a fault. The cpu fields are assigned only once the
     * last helper succeeds. In each catch, eip advances by the byte offset where the failing step
     * begins, and only the effects of earlier steps are stored.
     */
    public int execute(Processor cpu)
    {
        int count = 7;

        Segment ss = cpu.ss;
        int ebxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        int esp0 = cpu.esp;
        try {
            // The value is written using esp0, and the pointer after this push (esp1) is computed
            // only afterwards. Each later write uses the previous pointer, so esp1 to esp4 form a
            // chain off the original ESP.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ebxValue, esp0);
        }
        catch (ProcessorException e) {
            // Nothing has been committed yet, so eip stays at offset 0 and esp keeps its original
            // value.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int ecxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp0);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ecxValue, esp1);
        }
        catch (ProcessorException e) {
            // The first write succeeded, so esp1 is stored and eip moves to offset 1, the end of
            // the first step in getPositions. The next two catches follow the same rule with
            // offsets 2 and 3.
            cpu.esp = esp1;
            cpu.eip += 1;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int edxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp1);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, edxValue, esp2);
        }
        catch (ProcessorException e) {
            cpu.esp = esp2;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int esiValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, esiValue, esp3);
        }
        catch (ProcessorException e) {
            cpu.esp = esp3;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return count;
        }
        Segment ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int eax = cpu.eax;
        // Both address helpers start from base 0 and the EAX value read before any register is
        // written back, with 12 as the immediate.
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax), 12);
        int memoryByte;
        try {
            memoryByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(ds, address);
        }
        catch (ProcessorException e) {
            // A failed load commits the step before it. edx gets the value derived from EAX, esp
            // gets the pointer after the fourth push (equal to esp4), and eip moves to offset 6.
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp3);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax), 12);
            cpu.esp = faultEsp;
            cpu.edx = faultEdx;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
        int esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp3);
        Segment cs = cpu.cs;
        // The fall-through EIP uses the block length 12, the same value getX86Length returns.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(26);
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(memoryByte, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1));
        // The zero flag is computed before the jump because the jump helper takes it as input. The
        // other flags are needed only for write-back.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        int targetEip;
        try {
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
        }
        catch (ProcessorException e) {
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp3);
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.esp = faultEsp;
            cpu.edx = faultEdx;
            // Unlike the load fault, this path also stores the flags from the bit test, since that
            // step completed before the jump at offset 10.
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return count;
        }
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // eip is replaced by the jump helper's result rather than incremented.
        cpu.eip = targetEip;
        cpu.esp = esp4;
        cpu.edx = newEdx;
        return count;
    }

    public int[] getPositions()
    {
        // Each entry gives the byte offset within the 12-byte block at which the step owning the
        // same index of getMicrocodes ends. For example, indices 10 to 19 all end at 10. These
        // offsets match the eip increments in execute's fault paths.
        int[] ret = new int[24];
        ret[0] =  1;
        ret[1] =  1;
        ret[2] =  2;
        ret[3] =  2;
        ret[4] =  3;
        ret[5] =  3;
        ret[6] =  4;
        ret[7] =  4;
        ret[8] =  6;
        ret[9] =  6;
        ret[10] =  10;
        ret[11] =  10;
        ret[12] =  10;
        ret[13] =  10;
        ret[14] =  10;
        ret[15] =  10;
        ret[16] =  10;
        ret[17] =  10;
        ret[18] =  10;
        ret[19] =  10;
        ret[20] =  12;
        ret[21] =  12;
        ret[22] =  12;
        ret[23] =  12;
        return ret;
    }

    public int getX86Length()
    {
        return 12;
    }

    public int[] getMicrocodes()
    {
        // Must keep the same length (24) as getPositions, since entries are matched by index.
        int[] ret = new int[24];
        ret[0] =  199;
        ret[1] =  514;
        ret[2] =  203;
        ret[3] =  514;
        ret[4] =  220;
        ret[5] =  514;
        ret[6] =  204;
        ret[7] =  514;
        ret[8] =  152;
        ret[9] =  209;
        ret[10] =  14;
        ret[11] =  307;
        ret[12] =  3;
        ret[13] =  12;
        ret[14] =  22;
        ret[15] =  26;
        ret[16] =  1;
        ret[17] =  57;
        ret[18] =  39;
        ret[19] =  0;
        ret[20] =  2;
        ret[21] =  8;
        ret[22] =  26;
        ret[23] =  23;
        return ret;
    }

    /**
     * Prints toString() and then one line per getMicrocodes entry as index, colon, value. A new
     * array is built on each call.
     */
    public String getDisplayString()
    {
        StringBuilder buf = new StringBuilder();
        buf.append(toString()); buf.append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++) {
            buf.append(i); buf.append(": "); buf.append(codes[i]); buf.append('\n');
        }
        return buf.toString();
    }

    /**
     * Matches the count execute returns and the seven distinct end offsets in getPositions.
     */
    public int getX86Count()
    {
        return 7;
    }
}
