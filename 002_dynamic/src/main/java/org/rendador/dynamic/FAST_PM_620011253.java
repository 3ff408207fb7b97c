/*
 * Runs a 13-byte block of four protected-mode x86 instructions: an XOR of AH with AH, a byte store
 * of the result to the stack segment at ESP + 8, a copy of ESP into EAX, and a 32-bit near call
 * whose return address is the end of the block. Results are staged in locals and committed after
 * each step that can fail, so a fault at the byte write or at the call commits the earlier
 * instructions and moves EIP to the faulting one. getMicrocodes and getPositions describe the same
 * sequence as parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_620011253 extends ProtectedModeTemplateBlock
{
    public int execute(Processor proc)
    {
        int nucodes = 4;

        // ESP at block entry is kept for the fault path of the byte write, which rebuilds the ESP
        // + 8 address from it.
        int save_esp = proc.esp;

        Segment seg0_nef_LOAD_SEG_SS_ss = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(proc.ss);
        int addr0_nef_ADDR_ESP_addr0_esp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, proc.esp);
        // The byte's offset in SS is ESP plus 8; for example ESP = 0x1000 gives 0x1008.
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp, 8);
        int reg0_nef_LOAD0_AH_eax_46 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(proc.eax);
        int reg1_nef_LOAD1_AH_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(proc.eax);
        int reg0_nef_XOR_reg0_reg1_240 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax_46, reg1_nef_LOAD1_AH_eax);
        // The XOR result is first placed into the AH part of EAX and read back as the byte to
        // write; the EAX value to commit is built separately on the next line.
        int reg0_nef_LOAD0_AH_eax_41 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(proc.eax, reg0_nef_XOR_reg0_reg1_240));
        int eax_nef_STORE0_AH_eax_reg0_45 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(proc.eax, reg0_nef_XOR_reg0_reg1_240);

        // A failed byte write means only the XOR, ending at offset 2, is done: its flags and the
        // new EAX are committed and EIP advances 2 to the write instruction.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0_nef_LOAD_SEG_SS_ss, addr0_nef_ADDR_IB_addr0_immediate, reg0_nef_LOAD0_AH_eax_41);
        } catch (ProcessorException e) {
            boolean cflag_nef_BITWISE_FLAGS_O8_reg0_6 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean sflag_nef_BITWISE_FLAGS_O8_reg0_59 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_XOR_reg0_reg1_240);
            boolean zflag_nef_BITWISE_FLAGS_O8_reg0_55 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_XOR_reg0_reg1_240);
            boolean pflag_nef_BITWISE_FLAGS_O8_reg0_14 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_XOR_reg0_reg1_240);
            boolean oflag_nef_BITWISE_FLAGS_O8_reg0_13 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();

            proc.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8_reg0_13);
            proc.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0_59);
            proc.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0_55);
            proc.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0_14);
            proc.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8_reg0_6);
            proc.eax = eax_nef_STORE0_AH_eax_reg0_45;
            proc.eip += 2;

            int addr0_nef_ADDR_ESP_addr0_esp_31 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, save_esp);
            int addr0_nef_ADDR_IB_addr0_immediate_8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp_31, 8);

            proc.handleProtectedModeException(e);

            return nucodes;
        }

        // Adding the full block length 13 gives the return address that the call pushes and from
        // which its target is derived.
        int eip_nef_EIP_UPDATE_eip_x86length_311 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 13);
        // ESP is read before the push, so EAX later receives the pre-call stack pointer.
        int reg0_nef_LOAD0_ESP_esp_3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(proc.esp);

        int eax_nef_STORE0_EAX_reg0_62;
        int esp_nef_CALL_O32_A32_ss_esp_117;
        int eip_nef_CALL_O32_A32_cs_eip_reg0_445;

        try {
            // The push runs before EAX, ESP and the target are computed; if it fails none of them
            // is assigned here and the catch rebuilds EAX itself.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(proc.ss, proc.esp, eip_nef_EIP_UPDATE_eip_x86length_311);
            eax_nef_STORE0_EAX_reg0_62 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ESP_esp_3);
            esp_nef_CALL_O32_A32_ss_esp_117 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(proc.ss, proc.esp);
            // The call helper derives the target from the return address and the 32-bit immediate
            // 29552.
            eip_nef_CALL_O32_A32_cs_eip_reg0_445 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(proc.cs, eip_nef_EIP_UPDATE_eip_x86length_311, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(29552));
        } catch (ProcessorException e) {
            boolean cflag_nef_BITWISE_FLAGS_O8_reg0_6 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean sflag_nef_BITWISE_FLAGS_O8_reg0_59 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_XOR_reg0_reg1_240);
            boolean zflag_nef_BITWISE_FLAGS_O8_reg0_55 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_XOR_reg0_reg1_240);
            boolean pflag_nef_BITWISE_FLAGS_O8_reg0_14 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_XOR_reg0_reg1_240);
            boolean oflag_nef_BITWISE_FLAGS_O8_reg0_13 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();

            int eax_nef_STORE0_EAX_reg0_10 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ESP_esp_3);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            proc.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8_reg0_13);
            proc.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0_59);
            proc.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0_55);
            proc.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0_14);
            proc.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8_reg0_6);
            proc.eax = eax_nef_STORE0_EAX_reg0_10;
            proc.eip += 8;

            proc.handleProtectedModeException(e);

            return nucodes;
        }

        // Normal completion: the XOR flags are committed and the address state reset, then EIP
        // takes the call target, ESP the value after the push, and EAX the pre-call ESP.
        boolean cflag_nef_BITWISE_FLAGS_O8_reg0_6_43 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag_nef_BITWISE_FLAGS_O8_reg0_14_30 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_XOR_reg0_reg1_240);
        boolean sflag_nef_BITWISE_FLAGS_O8_reg0_59_21 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_XOR_reg0_reg1_240);
        boolean zflag_nef_BITWISE_FLAGS_O8_reg0_55_9 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_XOR_reg0_reg1_240);
        boolean oflag_nef_BITWISE_FLAGS_O8_reg0_13_60 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        proc.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8_reg0_13_60);
        proc.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0_59_21);
        proc.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0_55_9);
        proc.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0_14_30);
        proc.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8_reg0_6_43);

        proc.eip = eip_nef_CALL_O32_A32_cs_eip_reg0_445;
        proc.esp = esp_nef_CALL_O32_A32_ss_esp_117;
        proc.eax = eax_nef_STORE0_EAX_reg0_62;

        return nucodes;
    }

    public int getX86Length()
    {
        // Must agree with the 13 used for the return address in execute.
        return 13;
    }

    public int getX86Count()
    {
        // Four instructions, matching nucodes in execute.
        return 4;
    }

    public int[] getMicrocodes()
    {
        // Pairs index by index with getPositions; both arrays hold 18 entries.
        return new int[]{46, 68, 41, 60, 39, 46, 5, 311, 3, 8, 66, 0, 240, 155, 2, 255, 29552, 472};
    }

    public int[] getPositions()
    {
        // Nondecreasing byte offsets whose steps 2, 6, 8 and 13 mark the instruction ends behind
        // the EIP advances of 2 and 8 on faults.
        return new int[]{2, 2, 2, 2, 2, 6, 6, 6, 6, 6, 6, 6, 8, 8, 13, 13, 13, 13};
    }
}
