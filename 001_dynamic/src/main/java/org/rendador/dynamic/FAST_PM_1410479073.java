/*
 * Runs four guest instructions as one block through the static microcode helpers. First it pops
 * from the stack segment into ECX, decrements BX and updates ESP. Then it sets EBP to EBP minus 11
 * with full subtraction flags and takes a conditional jump decided by the sign of that difference.
 * execute first computes every new register value into locals and writes them to the Processor
 * only after the jump step returns. If the pop or the jump throws ProcessorException, the matching
 * catch branch commits a partial state instead. The remaining methods report the block's byte
 * length, its instruction count, and parallel microcode and position arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1410479073 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 4, the instruction count, on all three exits, including both fault paths.
     */
    public int execute(Processor cpu)
    {
        Segment stack = cpu.ss;
        int sp = cpu.esp;
        int ebx = cpu.ebx;
        int popped;
        // The pop runs alone in this first try. If it throws, the catch commits only the BX
        // decrement and five flags (not carry), advances EIP by 2 and leaves ECX, ESP and EBP
        // untouched.
        try {
        popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(stack, sp);
        } catch (ProcessorException pe) {
        cpu.ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)));
        // Each flag recomputes the decrement from the local ebx snapshot rather than from cpu.ebx,
        // which was just written, so every flag sees the same pre-decrement input.
        cpu.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx))));
        cpu.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx))));
        cpu.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx))));
        cpu.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx))));
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx))));
        // 2 equals the position recorded for the first four microcode entries, the ones before the
        // decrement's entries.
        cpu.eip += 2;
        cpu.handleProtectedModeException(pe);
        return 4;
            }
        int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popped);
        int bx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)));
        // ESP comes from a second pop helper given the same stack and sp snapshot, so both pop
        // calls start from the original ESP.
        int esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(stack, sp));
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(11);
        // reg2 is EBP minus 11; for example, EBP 5 gives -6 with the sign result true, and EBP 20
        // gives 9 with the sign result false.
        int reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg2);
        Segment codeSeg = cpu.cs;
        // The jump's base is EIP advanced past the whole 12-byte block, matching getX86Length.
        int offset = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(6738);
        // The sign result is computed outside the try, so both the success and fault paths set the
        // same sign flag.
        boolean test = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg2);
        try {
        // Only the jump helper sits inside this try, and every register value is already computed
        // when it runs. A throw therefore still lets the catch commit them all.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(codeSeg, offset, target, test);
        // reg1b feeds the carry, auxiliary and overflow helpers together with reg2 and the
        // immediate.
        int reg1b = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        cpu.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg1b, reg1));
        cpu.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2));
        cpu.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg1b));
        cpu.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg2));
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg1b));
        cpu.setSignFlag(test);
        // Registers are committed only after the jump helper succeeded and all flags were set.
        cpu.eip = eip;
        cpu.ecx = ecx;
        cpu.ebx = bx;
        cpu.esp = esp;
        cpu.ebp = ebp;
        return 4;
            } catch (ProcessorException pe) {
        // Values are recomputed from the same snapshots, so they equal what the success path would
        // have committed.
        ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popped);
        bx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)));
        esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(stack, sp));
        ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg2);
        int reg1b = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        cpu.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg1b, reg1));
        cpu.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2));
        cpu.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg1b));
        cpu.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg2));
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg1b));
        cpu.setSignFlag(test);
        // EIP moves by 6, the position of the entries just before the jump's entries, instead of
        // taking a jump result.
        cpu.eip += 6;
        cpu.ecx = ecx;
        cpu.ebx = bx;
        cpu.esp = esp;
        cpu.ebp = ebp;
        cpu.handleProtectedModeException(pe);
        return 4;
        }
        }

        

    /**
     * Matches the length passed to the EIP update in execute and the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 12;
    }

    public int getX86Count()
    {
        return 4;
    }

    /**
     * 17 entries, index-aligned with getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[]{
            0x00000019,
            0x0000004d,
            0x0000000f,
            0x0000004e,
            0x00000204,
            0x000000cd,
            0x0000000a,
            0x000000f1,
            0x000000a8,
            0x0000000b,
            0x00000010,
            0x00000101,
            0x000000a7,
            0x00000002,
            0x000000ff,
            0x00001a52,
            0x000001a6
        };
    }

    /**
     * Byte offsets that never decrease, one per microcode entry; the final four entries share
     * position 12, the block length.
     */
    public int[] getPositions()
    {
        return new int[]{
            0x00000002,
            0x00000002,
            0x00000002,
            0x00000002,
            0x00000003,
            0x00000003,
            0x00000003,
            0x00000006,
            0x00000006,
            0x00000006,
            0x00000006,
            0x00000006,
            0x00000006,
            0x0000000c,
            0x0000000c,
            0x0000000c,
            0x0000000c
        };
    }


    /**
     * Microcode values are printed in decimal, so 0x19 appears as 25.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] u = getMicrocodes();
        for (int i=0; i<u.length; i++)
            builder.append(i).append(": ").append(u[i]).append('\n');
        return builder.toString();
    }
}
