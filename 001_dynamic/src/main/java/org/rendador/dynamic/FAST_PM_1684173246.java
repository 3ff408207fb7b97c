/*
 * Runs a fixed sequence of x86 steps against a Processor. It pushes four register values onto the
 * stack segment, loads a byte from the data segment, stores a byte to the stack, then computes the
 * next eip through a conditional jump helper. Register values live in locals and reach p only at
 * the end or inside a catch. Each guarded step's catch commits the state reached so far, advances
 * p.eip by that step's byte offset, passes the exception to handleProtectedModeException and
 * returns 13. The accessor methods report the block's length, count and two parallel int arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Compiled protected-mode block covering 13 x86 instructions (38 bytes).
 * On a fault, the state reached so far is written back before the exception is handled.
 */
public class FAST_PM_1684173246 extends ProtectedModeTemplateBlock {
    /**
     * Returns 13 on every path, matching getX86Count, whether the block completes or faults.
     * Because registers are carried in locals and written back only at the end or inside a catch,
     * an exception leaves p holding exactly what that catch commits and nothing more.
     */
    public int execute(Processor p) {
        // Taken before p.eip is touched and used only as the base for the 38-byte update near the
        // end. The catch paths instead adjust p.eip relatively with +=.
        int savedEIP = p.eip;
        Segment _ss0, _ds0;

        // The same stack segment is shared by every push write and every esp helper below.
        _ss0 = p.ss;

        // The esp value before the first push is used as the first write address. The new esp is
        // derived only after that write returns, so a fault here leaves p.esp unchanged.
        int temp_esp_0 = p.esp;
        try {
            int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx( p.ebx);
            int addr0 = temp_esp_0;
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp( _ss0, reg0, addr0);
        } catch (ProcessorException e) {
            // A fault in the first step commits nothing, so the offset is 0.
            p.eip += 0;
            p.handleProtectedModeException(e);
            return 13;
        }
        // Each later push repeats this pattern: write at the current local esp, then derive the
        // next one. After n+1 successful writes, esp_n holds the updated value.
        int esp_0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp( _ss0, temp_esp_0);
        try {
            int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx( p.ecx);
            int addr0 = esp_0;
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp( _ss0, reg0, addr0);
        } catch (ProcessorException e) {
            // Example: if the second write throws, one push has completed, so p.esp gets esp_0 and
            // eip moves by 1. The third, fourth and fifth catches follow with esp_1/2, esp_2/3 and
            // esp_3/4.
            p.esp = esp_0;
            p.eip += 1;
            p.handleProtectedModeException(e);
            return 13;
        }
        // edx is kept in a local because its low byte is later merged with the loaded byte, and
        // p.edx is written only when the block commits.
        int edx = p.edx;
        int esp_1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp( _ss0, esp_0);
        try {
            int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx( edx);
            int addr0 = esp_1;
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp( _ss0, reg0, addr0);
        } catch (ProcessorException e) {
            p.esp = esp_1;
            p.eip += 2;
            p.handleProtectedModeException(e);
            return 13;
        }
        int esp_2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp( _ss0, esp_1);
        try {
            int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi( p.esi);
            int addr0 = esp_2;
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp( _ss0, reg0, addr0);
        } catch (ProcessorException e) {
            p.esp = esp_2;
            p.eip += 3;
            p.handleProtectedModeException(e);
            return 13;
        }
        int esp_3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp( _ss0, esp_2);
        try {
            int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi( p.edi);
            int addr0 = esp_3;
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp( _ss0, reg0, addr0);
        } catch (ProcessorException e) {
            p.esp = esp_3;
            p.eip += 4;
            p.handleProtectedModeException(e);
            return 13;
        }
        _ds0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(p.ds);

        int reg0;
        // The address comes from an immediate with a zero base. The same call is repeated inside
        // the catch below.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889566);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0( _ds0, addr0);
        } catch (ProcessorException e) {
            // This catch commits eax with AH set from immediate 1, esp after a further push and a
            // subtraction of 8, esi, edi and six flags, then advances eip by 20.
            int reg0_0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0( p.eax, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(1));
            int reg0_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp( ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp( _ss0, esp_3));
            int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8);
            int reg0_5 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1( reg0_1, reg1);
            int esp_4_0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0( reg0_5);
            int reg0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2);
            int reg0_3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(521);
            int esi_0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0( reg0_2);
            int edi_0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0( reg0_3);
            // The flags come from the minuend reg0_1 (via the reg2 helper), the subtrahend reg1 =
            // 8 and the difference reg0_5.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1( ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0( reg0_1), reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0( reg0_5);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( reg0_5, reg1, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0( reg0_1));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0( reg0_5);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0( reg0_5);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( reg0_5, reg1, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0( reg0_1));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889566);
            p.setOverflowFlag(oflag);
            p.setSignFlag(sflag);
            p.setZeroFlag(zflag);
            p.setAuxiliaryCarryFlag(aflag);
            p.setParityFlag(pflag);
            p.setCarryFlag(cflag);
            p.edi = edi_0;
            p.esi = esi_0;
            p.esp = esp_4_0;
            p.eax = reg0_0;
            p.eip += 20;
            p.handleProtectedModeException(e);
            return 13;
        }
        // The loaded byte is copied because the name reg0 is reused. The copy is merged into DL of
        // edx both in the next catch and on the success path.
        int temp_reg0_0 = reg0;
        Segment _ss0r = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss( _ss0);
        // esp_3 is advanced by one more push step with no memory write here, then 8 is subtracted.
        // esp_4_1 is the result used for the rest of the block.
        int reg0_8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp( ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp( _ss0, esp_3));
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8);
        int reg0_10 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1( reg0_8, reg1);
        int esp_4_1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0( reg0_10);
        // The address is built in three nested steps: reset, add esp_4_1, add 4. The byte store
        // below writes through the reloaded stack segment _ss0r.
        int addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp_4_1), 4);
        // eax is rebuilt with its AH byte taken from immediate 1, and reg0_7 reads that byte back
        // as the value to store.
        int reg0_6 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0( p.eax, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(1));
        int reg0_7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax( reg0_6);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0( _ss0r, addr0_0, reg0_7);
        } catch (ProcessorException e) {
            // If the stack byte store throws, the catch commits the DL merge, esi, edi, the
            // subtraction flags, esp_4_1 and eax, then advances eip by 26.
            int reg0_9 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0( edx, temp_reg0_0);
            int reg0_11 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2);
            int reg0_12 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(521);
            int esi_0_0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0( reg0_11);
            int edi_0_0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0( reg0_12);
            boolean cflag_0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1( ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0( reg0_8), reg1);
            boolean pflag_0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0( reg0_10);
            boolean aflag_0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( reg0_10, reg1, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0( reg0_8));
            boolean zflag_0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0( reg0_10);
            boolean sflag_0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0( reg0_10);
            boolean oflag_0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( reg0_10, reg1, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0( reg0_8));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp_4_1), 4);
            p.setOverflowFlag(oflag_0);
            p.setSignFlag(sflag_0);
            p.setZeroFlag(zflag_0);
            p.setAuxiliaryCarryFlag(aflag_0);
            p.setParityFlag(pflag_0);
            p.setCarryFlag(cflag_0);
            p.edi = edi_0_0;
            p.esi = esi_0_0;
            p.esp = esp_4_1;
            p.edx = reg0_9;
            p.eax = reg0_6;
            p.eip += 26;
            p.handleProtectedModeException(e);
            return 13;
        }
        {
            // The success path recomputes the same DL merge and esi/edi values as the catch, since
            // the catch's locals are scoped to that block.
            int reg0_15 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0( edx, temp_reg0_0);
            int reg0_17 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2);
            int reg0_18 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(521);
            int esi_2 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0( reg0_17);
            int edi_2 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0( reg0_18);
            Segment _cs = p.cs;
            // The entry eip advanced by the block length 38 is passed, with immediate 174, zflag_1
            // and cs, to the jump helper, which produces the final eip and may throw.
            int eip_33_3_ = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length( savedEIP, 38);
            int reg0_19 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(174);
            int reg0_20 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx( reg0_15);
            int reg1_2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx( reg0_15);
            // DL is ANDed with itself. The 8-bit result sets zero, parity and sign, while carry
            // and overflow come from argument-less helpers.
            int reg0_21 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1( reg0_20, reg1_2);
            boolean zflag_1 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0( reg0_21);
            int eip_33_3;
            try {
                eip_33_3 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag( _cs, eip_33_3_, reg0_19, zflag_1);
            } catch (ProcessorException e) {
                int esi_2_0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0( ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2));
                int edi_2_0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0( ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(521));
                boolean cflag_1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
                boolean pflag_1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0( reg0_21);
                // Auxiliary carry is still taken from the earlier subtraction (reg0_10, reg1,
                // reg0_8), not from the bitwise result.
                boolean aflag_1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( reg0_10, reg1, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0( reg0_8));
                boolean sflag_1 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0( reg0_21);
                boolean oflag_1 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                p.setOverflowFlag(oflag_1);
                p.setSignFlag(sflag_1);
                p.setZeroFlag(zflag_1);
                p.setAuxiliaryCarryFlag(aflag_1);
                p.setParityFlag(pflag_1);
                p.setCarryFlag(cflag_1);
                p.edi = edi_2_0;
                p.esi = esi_2_0;
                p.esp = esp_4_1;
                p.edx = reg0_15;
                p.eax = reg0_6;
                p.eip += 32;
                p.handleProtectedModeException(e);
                return 13;
            }
            {
                boolean cflag_1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
                boolean pflag_1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0( reg0_21);
                boolean aflag_1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( reg0_10, reg1, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0( reg0_8));
                boolean sflag_1 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0( reg0_21);
                boolean oflag_1 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                p.setOverflowFlag(oflag_1);
                p.setSignFlag(sflag_1);
                p.setZeroFlag(zflag_1);
                p.setAuxiliaryCarryFlag(aflag_1);
                p.setParityFlag(pflag_1);
                p.setCarryFlag(cflag_1);
                // Only this path assigns p.eip absolutely. Every other exit adjusts it relatively
                // before handing off the exception.
                p.eip = eip_33_3;
                p.edi = edi_2;
                p.esi = esi_2;
                p.esp = esp_4_1;
                p.edx = reg0_15;
                p.eax = reg0_6;
                return 13;
            }
        }
    }

    /**
     * Matches the length passed to the eip update in execute.
     */
    public int getX86Length() {
        return 38;
    }

    public int getX86Count() {
        return 13;
    }

    /**
     * Has 46 entries, the same count as getPositions. A new array is built on every call.
     */
    public int[] getMicrocodes() {
        return new int[]{
                199, 514, 203, 514, 220, 514, 204, 514,
                208, 514, 240, 168, 8, 16, 256, 167,
                255, 521, 206, 255, 2, 207, 8, 1,
                60, 14, 229, 1889566, 22, 115, 0, 46,
                5, 311, 3, 4, 66, 0, 110, 126,
                57, 39, 2, 255, 174, 418,
        };
    }

    /**
     * Values never decrease, running from 1 up to 38, which equals getX86Length. The fault offsets
     * 20, 26 and 32 used in execute appear among them.
     */
    public int[] getPositions() {
        return new int[]{
                1, 1, 2, 2, 3, 3, 4, 4,
                5, 5, 8, 8, 8, 8, 8, 8,
                13, 13, 13, 18, 18, 18, 20, 20,
                20, 26, 26, 26, 26, 26, 26, 30,
                30, 30, 30, 30, 30, 30, 32, 32,
                32, 32, 38, 38, 38, 38,
        };
    }

    /**
     * After toString, one line per microcode is appended as index and value. For example, the
     * first is "0: 199", giving 46 such lines.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] codes = this.getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            sb.append(i).append(": ").append(codes[i]).append('\n');
        return sb.toString();
    }
}
