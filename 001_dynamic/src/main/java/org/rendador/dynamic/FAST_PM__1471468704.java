/*
 * Runs a precompiled group of four x86 instructions in protected mode against a Processor. The
 * four instructions copy ESI into EAX, XOR EDX against itself, load the immediate 4 into EBX, and
 * perform a call that pushes a return address at SS:ESP and computes a new EIP. execute builds
 * every result in local variables and writes them to the Processor only after the stack write
 * succeeds. If the stack write faults, the catch block rebuilds and commits the first three
 * instructions instead. The other methods describe the same block: 14 bytes, 4 instructions, and
 * the microcodes with their byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1471468704 extends ProtectedModeTemplateBlock {

    /**
     * Returns 4 on both the success and the fault path, which is the same count that getX86Count
     * reports.
     */
    public int execute(Processor cpu) {
        int reg0;
        int reg1;
        int eax, edx, ebx;
        boolean cflag, oflag, sflag, zflag, pflag;
        int temp_eip;
        Segment temp_seg0;
        int temp_addr0;
        // SS and ESP are snapshotted here, and both the push and the ESP update work on these
        // copies. cpu.esp is assigned only once every step has succeeded.
        temp_seg0 = cpu.ss;
        temp_addr0 = cpu.esp;
        // The call is the last instruction, so the pushed return address is EIP plus the whole
        // block length of 14, which is the byte just past the call.
        temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        try {
            // The push runs before any other step. If it throws, nothing has yet been assigned to
            // cpu, and the catch recomputes the earlier instructions from the untouched registers.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(temp_seg0, temp_addr0, temp_eip);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            edx = cpu.edx;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
            // Both operands come from the same edx value. reg0 keeps this result until the flags
            // are computed, because the immediate load below passes its value straight through
            // without reassigning reg0.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
            ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(4));
            temp_addr0 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(temp_seg0, temp_addr0);
            // The target is computed from CS, the return address and the call operand 53149. It
            // stays in temp_eip and is written to cpu.eip only after the try completes.
            temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, temp_eip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(53149));
        } catch (ProcessorException e) {
            // the call faulted: commit the instructions before it, then raise the fault
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            edx = cpu.edx;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
            ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(4));
            // As on the success path, the flags come from the XOR result in reg0, while carry and
            // overflow are obtained without any operand.
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();

            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.eax = eax;
            // 9 is the end offset of the third instruction in getPositions, so EIP is left at the
            // faulting call, and neither ESP nor the call target is written.
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP and ESP are committed together here, with the registers, only after the push and the
        // target computation both succeeded.
        cpu.eip = temp_eip;
        cpu.esp = temp_addr0;
        cpu.ebx = ebx;
        cpu.edx = edx;
        cpu.eax = eax;
        return 4;
    }

    /**
     * 14 matches the EIP advance used for the return address and the last value in getPositions.
     */
    public int getX86Length() {
        return 14;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        int[] data = new int[14];
        data[0] = 255;
        data[1] = 4;
        data[2] = 200;
        data[3] = 204;
        data[4] = 155;
        data[5] = 220;
        data[6] = 217;
        data[7] = 41;
        data[8] = 209;
        data[9] = 191;
        data[10] = 2;
        data[11] = 255;
        data[12] = 53149;
        data[13] = 472;
        return data;
    }

    /**
     * Each entry pairs with the microcode at the same index. The distinct values 5, 7, 9 and 14
     * mark four instruction ends, matching getX86Count, and 9 is the EIP advance used when the
     * call faults.
     */
    public int[] getPositions() {
        int[] data = new int[14];
        data[0] = 5;
        data[1] = 5;
        data[2] = 5;
        data[3] = 7;
        data[4] = 7;
        data[5] = 9;
        data[6] = 9;
        data[7] = 9;
        data[8] = 9;
        data[9] = 9;
        data[10] = 14;
        data[11] = 14;
        data[12] = 14;
        data[13] = 14;
        return data;
    }

    /**
     * Emits toString, then one "index: value" line per microcode, for example "0: 255".
     */
    public String getDisplayString() {
        StringBuilder output = new StringBuilder();
        output.append(this.toString()).append('\n');
        int[] uCodes = getMicrocodes();
        for (int i = 0; i < uCodes.length; i++)
            output.append(i).append(": ").append(uCodes[i]).append('\n');
        return output.toString();
    }
}
