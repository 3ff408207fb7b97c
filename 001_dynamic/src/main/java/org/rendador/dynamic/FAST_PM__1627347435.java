/*
 * Emulates a fixed run of nine x86 instructions in protected mode on a Processor: pushes of AX, DX
 * and DS, a copy of CL into AL, an AND of AL with 31, a load of 24 into DX and then into DS, a
 * byte compare of AL with memory, and a conditional short jump. execute keeps every register, flag
 * and segment result in locals and writes them to the Processor only at the end, so those fields
 * keep their entry values while a later step can still fault. Each step that can throw
 * ProcessorException has its own handler. That handler rebuilds the state reached before the step,
 * advances eip by the step's byte offset and passes the exception to the Processor. The other
 * methods report the block's byte length, instruction count and microcode tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * One protected-mode block whose state changes all come from execute; the accessor methods below
 * describe the same nine instructions.
 */
public class FAST_PM__1627347435 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 9, the value of getX86Count, on every path, including each fault path.
     */
    public int execute(Processor cpu)
    {
        Segment ss = cpu.ss;
        int eax = cpu.eax;
        // AX is read from the entry eax because the push of AX comes before the deferred write of
        // CL into AL.
        int pushedAx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        int esp = cpu.esp;
        try {
            // A fault here means no instruction has completed, so no register is written back and
            // eip stays at the start of the block.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, pushedAx, esp);
        } catch (ProcessorException e) {
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        int edx = cpu.edx;
        int pushedDx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
        // The decremented stack pointer stays in a local; cpu.esp keeps its entry value until a
        // handler or the final commit writes it.
        int espAfterFirstPush = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, pushedDx, espAfterFirstPush);
        } catch (ProcessorException e) {
            // write back the state reached before the faulting instruction
            int eaxAfterMovAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(cpu.ecx));
            // The first push and the copy of CL into AL have completed, so only esp and eax change
            // here; flags and DX are untouched.
            cpu.esp = espAfterFirstPush;
            cpu.eax = eaxAfterMovAl;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        Segment ds = cpu.ds;
        int espAfterSecondPush;
        try {
            // espAfterSecondPush is assigned inside the argument list, so Java does not treat it
            // as assigned in the catch block; the handler below recomputes it from
            // espAfterFirstPush.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,
                    ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(ds),
                    espAfterSecondPush = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss,
                    espAfterFirstPush));
        } catch (ProcessorException e) {
            int eaxAfterMovAl;
            // The main path has not yet computed the AL results, so the handler rebuilds both:
            // first AL = CL, then that AL ANDed with 31.
            int eaxAfterAnd = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxAfterMovAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(cpu.ecx)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterMovAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            int edxAfterMov = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(24));
            int espAfterPush = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss,
                    espAfterFirstPush);
            // Carry and overflow for the 8-bit AND are obtained without operands; parity, zero and
            // sign each recompute the masked AL.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterMovAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterMovAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterMovAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            // Every flag the AND affects is committed, because the AND completed before the
            // faulting push of DS.
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = espAfterPush;
            cpu.edx = edxAfterMov;
            cpu.eax = eaxAfterAnd;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        Segment ldtr = cpu.ldtr;
        Segment gdtr = cpu.gdtr;
        int edxAfterMov;
        // DX takes the immediate 24, and that new DX value becomes the selector for the DS load.
        int newDsSelector = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxAfterMov = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(24)));
        Segment loadedDs;
        try {
            // The selector load consults ldtr and gdtr and can throw; its result stays in a local
            // until the commit.
            loadedDs = ProtectedModeUCodeStaticMethods.ds_hef_STORE0_DS_cpu_ldtr_gdtr_reg0(cpu, ldtr, gdtr,
                    newDsSelector);
        } catch (ProcessorException e) {
            // The DS load is the faulting step, so this handler leaves cpu.ds unchanged but
            // commits DX = 24 and both pushes.
            int eaxAfterMovAl;
            int eaxAfterAnd = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxAfterMovAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(cpu.ecx)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterMovAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            int espAfterPush = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss,
                    espAfterSecondPush);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterMovAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterMovAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterMovAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // The push of DS has completed here, so esp is decremented once more from
            // espAfterSecondPush.
            cpu.esp = espAfterPush;
            cpu.edx = edxAfterMov;
            cpu.eax = eaxAfterAnd;
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        // The memory operand is read through the newly loaded DS, not through cpu.ds, which still
        // holds the old segment.
        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(loadedDs);
        // The 16-bit offset built from the immediate 8 addresses the byte compared with AL.
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0,
                8));
        int memoryByte;
        try {
            // This read is the source operand of the compare; a fault means the DS load has
            // completed.
            memoryByte = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(dataSegment,
                    address);
        } catch (ProcessorException e) {
            int eaxAfterMovAl;
            int eaxAfterAnd = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxAfterMovAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(cpu.ecx)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterMovAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            int espAfterPush = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss,
                    espAfterSecondPush);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterMovAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterMovAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterMovAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0,
                    8));
            // Unlike the previous handler, this one commits loadedDs, because the move into DS
            // finished before the memory read failed.
            cpu.ds = loadedDs;
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = espAfterPush;
            cpu.edx = edxAfterMov;
            cpu.eax = eaxAfterAnd;
            // eip moves to the compare, which is the step that faulted.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        int eaxAfterMovAl;
        // The main path now computes the deferred AL results, AL = CL and then AL AND 31, for use
        // by the compare and the final commit.
        int eaxAfterAnd = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxAfterMovAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(cpu.ecx)),
                ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterMovAl),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
        int espAfterPush = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss,
                espAfterSecondPush);
        Segment cs = cpu.cs;
        // nextEip is the address just past the block: eip plus the 18 bytes that getX86Length
        // reports, for example 0x100 becomes 0x112.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                18);
        // Under x86 short-jump rules the signed byte -27 is added to nextEip, so in the example
        // above a taken jump targets 0xF7.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-27);
        int al;
        int difference;
        // The compare subtracts the memory byte from AL without storing the result, so eax keeps
        // eaxAfterAnd. If AL is 5 and the byte is 5, difference is 0 and zero is true.
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(al = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterAnd),
                memoryByte));
        int newEip;
        try {
            // Chooses nextEip or the jump target from the zero flag, checked against cs; this call
            // can throw.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs,
                    nextEip, jumpOffset, zero);
        } catch (ProcessorException e) {
            // Every instruction before the jump has completed, so this handler commits the full
            // compare flag set, including auxiliary carry.
            int espAfterLastPush = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss,
                    espAfterSecondPush);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
            int subOperand;
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference,
                    memoryByte, subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(al));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference,
                    memoryByte, subOperand);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = loadedDs;
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = espAfterLastPush;
            cpu.edx = edxAfterMov;
            cpu.eax = eaxAfterAnd;
            // eip is left at the jump, the only step still unexecuted.
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        // The compare flags are derived from difference, and auxiliary carry and overflow also
        // take the memory byte and a third operand derived from AL.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
        int subOperand;
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference,
                memoryByte, subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(al));
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference,
                memoryByte, subOperand);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The final commit writes DS, the six flags, eip, esp, edx and eax only after every step
        // has succeeded.
        cpu.ds = loadedDs;
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // newEip replaces eip outright rather than adding an offset, because it already holds
        // either nextEip or the jump target.
        cpu.eip = newEip;
        cpu.esp = espAfterPush;
        cpu.edx = edxAfterMov;
        cpu.eax = eaxAfterAnd;
        return 9;
    }

    /**
     * Byte length of the nine instructions; the value matches the 18 used for nextEip in execute.
     */
    public int getX86Length()
    {
        return 18;
    }

    /**
     * Number of x86 instructions covered; execute returns the same value.
     */
    public int getX86Count()
    {
        return 9;
    }

    /**
     * Builds a new 32-entry array on each call; its index order matches getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
            6, 4, 137, 24, 38, 4, 34, 26, 31, 57, 24, 39, 13, 24, 42, 51,
            4, 38, 37, 34, 14, 49, 8, 1, 88, 16, 44, 0, 2, 8, -27, 45
        };
    }

    /**
     * Parallel to getMicrocodes: both arrays have 32 entries, and each entry here gives a byte
     * position within the 18-byte block.
     */
    public int[] getPositions()
    {
        return new int[] {
            1, 1, 3, 3, 4, 4, 6, 6, 6, 6, 6, 6, 9, 9, 9, 10,
            10, 12, 12, 16, 16, 16, 16, 16, 16, 16, 16, 16, 18, 18, 18, 18
        };
    }

    /**
     * Debug text: the block's toString on the first line, followed by one index: value line for
     * each microcode.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        // Calls getMicrocodes once, so the loop walks a single array.
        for (int i = 0; i < microcodes.length; i++) {
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return builder.toString();
    }
}
