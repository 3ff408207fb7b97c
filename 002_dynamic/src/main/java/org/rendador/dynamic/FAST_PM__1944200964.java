/*
 * Runs a fixed sequence of six guest instructions in protected mode as one block. In order, the
 * instructions are: a copy of esi into eax, an add of 4 to esp that sets six arithmetic flags,
 * three stack pops into esi, ecx and ebx, and a return that loads eip. execute keeps every result
 * in locals and writes them to the Processor only at the end. If a stack read throws
 * ProcessorException, execute writes only the results of instructions that had already finished,
 * moves eip to the failing instruction and passes the exception to handleProtectedModeException.
 * getMicrocodes and getPositions describe the same block as two parallel 19-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The class has no fields, so an instance keeps no state between runs; everything execute reads or
 * writes lives in the Processor passed to it.
 */
public class FAST_PM__1944200964 extends ProtectedModeTemplateBlock {

    public FAST_PM__1944200964() {
    }

    /**
     * Returns 6 on every path, including each exception path, while the Processor state written
     * differs by how far the block got.
     */
    public int execute(Processor proc) {
        int x86Count = 6;
        // Every pop and the final return read through this one cached segment.
        Segment ss = proc.ss;
        // Temps
        int reg0;
        int reg1;
        int reg2;
        int espIn;
        int sum;
        boolean flagA;
        boolean flagC;
        boolean flagO;
        boolean flagP;
        boolean flagS;
        boolean flagZ;
        int esi;
        int esp;
        int ebx;
        int ecx;
        int eax;
        int ea;
        int eip;

        // espIn, reg1 and sum are kept unchanged to the end because the flag helpers in each catch
        // and on the success path all recompute the add's flags from them.
        espIn = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(proc.esp);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(espIn, reg1);
        // ea is the running stack address and becomes esp when the block commits; for example,
        // espIn 0x1000 with the immediate 4 gives the slot the first pop reads.
        ea = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(sum);
        try {
            // If this first pop throws, only the eax copy and the esp add have finished, so only
            // their effects are written below.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, ea);
            esi = reg0;
        } catch (ProcessorException e) {
            // proc.esi still holds its value from entry, because nothing is written to proc before
            // a commit, so eax gets esi from before any pop.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espIn);
            flagC = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            flagP = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            flagA = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            flagZ = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            flagS = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            flagO = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            // The add's flags are written before the handler runs, so the handler sees them as
            // part of completed instructions.
            proc.setOverflowFlag(flagO);
            proc.setSignFlag(flagS);
            proc.setZeroFlag(flagZ);
            proc.setAuxiliaryCarryFlag(flagA);
            proc.setParityFlag(flagP);
            proc.setCarryFlag(flagC);
            // ea has not yet moved past the failed pop, so esp is left at the slot that faulted.
            proc.esp = ea;
            proc.eax = eax;
            // A relative advance of 5 bytes puts eip on the failing pop; this matches the
            // positions entries that end the add's microcodes.
            proc.eip += 5;
            proc.handleProtectedModeException(e);
            return x86Count;
        }
        // ea moves past a slot only after its pop has succeeded, so a fault in a later pop leaves
        // esp on that pop's own slot.
        ea = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, ea));
        try {
        // A fault here leaves the esi pop complete, so this catch also commits esi.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, ea);
        ecx = reg0;
        } catch (ProcessorException e) {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            // The esi value from the first, successful pop is committed here, in addition to eax
            // and the flags.
            reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esi);
            esi = reg0;
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espIn);
            flagC = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            flagP = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            flagA = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            flagZ = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            flagS = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            flagO = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            proc.setOverflowFlag(flagO);
            proc.setSignFlag(flagS);
            proc.setZeroFlag(flagZ);
            proc.setAuxiliaryCarryFlag(flagA);
            proc.setParityFlag(flagP);
            proc.setCarryFlag(flagC);
            proc.esi = esi;
            proc.esp = ea;
            proc.eax = eax;
            // Six bytes from the block start is the second pop.
            proc.eip += 6;
            proc.handleProtectedModeException(e);
            return x86Count;
        }
        ea = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, ea));
        try {
        // A fault here leaves two pops complete, so this catch also commits ecx.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, ea);
        ebx = reg0;
        } catch (ProcessorException e) {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            // ecx from the successful second pop is committed along with the earlier results.
            reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecx);
            ecx = reg0;
            reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esi);
            esi = reg0;
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espIn);
            flagC = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            flagP = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            flagA = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            flagZ = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            flagS = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            flagO = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            proc.setOverflowFlag(flagO);
            proc.setSignFlag(flagS);
            proc.setZeroFlag(flagZ);
            proc.setAuxiliaryCarryFlag(flagA);
            proc.setParityFlag(flagP);
            proc.setCarryFlag(flagC);
            proc.esi = esi;
            proc.esp = ea;
            proc.ecx = ecx;
            proc.eax = eax;
            // Seven bytes from the block start is the third pop.
            proc.eip += 7;
            proc.handleProtectedModeException(e);
            return x86Count;
        }
        ea = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, ea));
        try {
        // The return reads the new eip from the stack at ea; if it throws, all three pops have
        // finished and are committed.
        reg0 = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, ea);
        eip = reg0;
        } catch (ProcessorException e) {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecx);
            ecx = reg0;
            reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebx);
            ebx = reg0;
            reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esi);
            esi = reg0;
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espIn);
            flagC = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            flagP = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            flagA = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            flagZ = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            flagS = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            flagO = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            proc.setOverflowFlag(flagO);
            proc.setSignFlag(flagS);
            proc.setZeroFlag(flagZ);
            proc.setAuxiliaryCarryFlag(flagA);
            proc.setParityFlag(flagP);
            proc.setCarryFlag(flagC);
            proc.esi = esi;
            proc.esp = ea;
            proc.ebx = ebx;
            proc.ecx = ecx;
            proc.eax = eax;
            // Eight bytes from the block start is the return instruction itself.
            proc.eip += 8;
            proc.handleProtectedModeException(e);
            return x86Count;
        }
        // On the success path, the eax copy, the register stores and the flags are now done
        // together, because none of them was written earlier.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi);
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecx);
        ecx = reg0;
        reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebx);
        ebx = reg0;
        // The RET helper derives the final esp from ea, separately from the eip read at the return
        // above.
        reg0 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, ea);
        ea = reg0;
        reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esi);
        esi = reg0;
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espIn);
        flagC = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
        flagP = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
        flagA = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
        flagZ = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
        flagS = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
        flagO = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
        proc.setOverflowFlag(flagO);
        proc.setSignFlag(flagS);
        proc.setZeroFlag(flagZ);
        proc.setAuxiliaryCarryFlag(flagA);
        proc.setParityFlag(flagP);
        proc.setCarryFlag(flagC);
        // eip is set outright to the value read from the stack, unlike the relative advances in
        // the catch blocks.
        proc.eip = eip;
        proc.esi = esi;
        proc.esp = ea;
        proc.ebx = ebx;
        proc.ecx = ecx;
        proc.eax = eax;
        // The same count as getX86Count reports.
        return x86Count;
    }

    /**
     * Equals the last entry of getPositions, the byte offset that ends the block.
     */
    public int getX86Length() {
        return 9;
    }

    /**
     * Matches the x86Count value that execute returns.
     */
    public int getX86Count() {
        return 6;
    }

    /**
     * Has the same 19-entry length as getPositions; entry i here pairs with entry i there.
     */
    public int[] getMicrocodes() {
        int[] insns = new int[19];
        insns[0] = 204;
        insns[1] = 0x9b;
        insns[2] = 240;
        insns[3] = 0xa8;
        insns[4] = 0x4;
        insns[5] = 0x14;
        insns[6] = 0x100;
        insns[7] = 0xca;
        insns[8] = 0x204;
        insns[9] = 0xcf;
        insns[10] = 0xa;
        insns[11] = 0x204;
        insns[12] = 0xcd;
        insns[13] = 0xa;
        insns[14] = 0x204;
        insns[15] = 0xc8;
        insns[16] = 0xa;
        insns[17] = 0x2;
        insns[18] = 0x1db;
        return insns;
    }


    /**
     * Each entry gives the byte offset, within the block, that belongs to the microcode at the
     * same index in getMicrocodes. The groups end at 2, 5, 6, 7, 8 and 9. Of these, 5 to 8 are the
     * eip advances used in execute's catch blocks, and 9 equals getX86Length.
     */
    public int[] getPositions() {
        int[] positions = new int[19];
        positions[0] = 0x2;
        positions[1] = 0x2;
        positions[2] = 0x5;
        positions[3] = 0x5;
        positions[4] = 0x5;
        positions[5] = 0x5;
        positions[6] = 0x5;
        positions[7] = 0x5;
        positions[8] = 0x6;
        positions[9] = 0x6;
        positions[10] = 0x6;
        positions[11] = 0x7;
        positions[12] = 0x7;
        positions[13] = 0x7;
        positions[14] = 0x8;
        positions[15] = 0x8;
        positions[16] = 0x8;
        positions[17] = 0x9;
        positions[18] = 0x9;
        return positions;
    }
}
