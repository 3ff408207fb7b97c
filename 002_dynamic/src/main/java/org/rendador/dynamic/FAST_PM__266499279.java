/*
 * Runs a fixed block of eight x86 instructions in protected mode as one unit. The block tests the
 * dword at [ds:ecx+0xc] against zero, then runs setl al and and eax,0xff, pops ebp, edi, esi and
 * ecx, and ends with ret. execute keeps every intermediate result in locals and writes the
 * Processor's registers and flags only at an exit point. So when a memory or stack access throws,
 * each catch block commits exactly the instructions that come before the faulting one, moves eip
 * to that instruction and hands the exception to p.handleProtectedModeException. The four getters
 * describe the same block as constants: its byte length, its instruction count and two parallel
 * arrays indexed alike.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields of its own; all working state of a run lives in execute's locals and in the
 * Processor argument.
 */
public class FAST_PM__266499279 extends ProtectedModeTemplateBlock
{
    /**
     * Returns microCodeLength from the normal end and from all five fault exits alike. The
     * setl/and results are computed after the stack reads but belong to bytes 4 to 12, so every
     * fault path after the load rebuilds and commits them.
     */
    public int execute(Processor p)
    {
        // Same value as getX86Count; it is returned unchanged whether the block finishes or stops
        // on an exception.
        int microCodeLength = 8;

        //load dword [ds:ecx+0xc]
        Segment _temp_seg0_6_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(p.ds);
        // The effective address is built in two steps: ecx on a zero base, then plus displacement
        // 0xc. For example, ecx 0x1000 gives offset 0x100C within ds.
        int _temp_addr0_6_1_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,p.ecx);
        int _temp_addr0_6_1_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_temp_addr0_6_1_0,0xc);
        int _temp_reg0_6_2;
        try {
            // The only ds memory read in the block. Its value is held in a local and used only
            // later, as the left operand of the subtraction that feeds setl.
            _temp_reg0_6_2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(_temp_seg0_6_0,_temp_addr0_6_1_1);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,p.ecx),0xc);
            // The load is the block's first instruction, so eip stays at the block start and
            // nothing else has been committed yet.
            p.eip += 0;
            // eip is already adjusted before this call, so the exception is handled with eip at
            // the faulting instruction.
            p.handleProtectedModeException(e);
            return microCodeLength;
        }
        
        //pop ebp
        Segment _temp_seg0_11_3 = p.ss;
        int _temp_reg0_11_4 = p.esp;
        int _temp_reg0_11_5;
        try {
            // Reads the dword at ss:esp without changing any register; the new esp is computed
            // only after this read succeeds.
            _temp_reg0_11_5 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(_temp_seg0_11_3,_temp_reg0_11_4);
        } catch (ProcessorException e) {
            //setl al on (value - 0), then and eax,0xff
            int _temp_eax_16_27 = p.eax;
            // pop ebp faulted, but setl al and and eax,0xff lie before it in the block, so their
            // results and flags are computed and committed here.
            int _temp_reg1_16_28 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
            int _temp_reg0_16_29 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(_temp_reg0_6_2, _temp_reg1_16_28);
            boolean _temp_sflag_16_30 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(_temp_reg0_16_29);
            int _temp_reg2_16_31 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(_temp_reg0_6_2);
            boolean _temp_oflag_16_32 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_temp_reg0_16_29, _temp_reg1_16_28, _temp_reg2_16_31);
            // setl yields 1 when the sign and overflow results of value minus 0 differ, and 0
            // otherwise. Only the low byte of eax is replaced, so eax 0x12345678 with a negative
            // value becomes 0x12345601.
            int _temp_eax_16_33 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(_temp_eax_16_27, ProtectedModeUCodeStaticMethods.reg0_nef_SETL_sflag_oflag(_temp_sflag_16_30, _temp_oflag_16_32) ? 1 : 0);
            int _temp_reg0_17_34 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(_temp_eax_16_33);
            // Masking with 0xff clears the upper 24 bits, so 0x12345601 becomes 0x00000001 and eax
            // ends up exactly 0 or 1.
            int _temp_reg0_17_35 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(_temp_reg0_17_34, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xff));
            int _temp_eax_17_36 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_temp_reg0_17_35);
            // The carry and overflow helpers take no argument, so those flags do not depend on the
            // value being masked.
            boolean _temp_cflag_17_37 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean _temp_pflag_17_38 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(_temp_reg0_17_35);
            // The auxiliary-carry flag comes from the subtraction operands, not from the AND
            // result as the other flags do.
            boolean _temp_aflag_17_39 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_temp_reg0_16_29, _temp_reg1_16_28, _temp_reg2_16_31);
            boolean _temp_zflag_17_40 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(_temp_reg0_17_35);
            boolean _temp_sflag_17_41 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(_temp_reg0_17_35);
            boolean _temp_oflag_17_42 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            // Called before committing on every path that stores flags; the load's fault path,
            // which stores none, does not call it.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            p.setOverflowFlag(_temp_oflag_17_42);
            p.setSignFlag(_temp_sflag_17_41);
            p.setZeroFlag(_temp_zflag_17_40);
            p.setAuxiliaryCarryFlag(_temp_aflag_17_39);
            p.setParityFlag(_temp_pflag_17_38);
            p.setCarryFlag(_temp_cflag_17_37);
            // ebp and esp are left untouched because pop ebp did not complete, so esp still holds
            // its value on entry to the block.
            p.eax = _temp_eax_17_36;
            // getPositions gives 4, 7 and 12 for the first three instructions, so pop ebp starts
            // 12 bytes into the block.
            p.eip += 12;
            p.handleProtectedModeException(e);
            return microCodeLength;
        }
        // New esp after a 32-bit pop, computed from the entry esp; for example, 0x7FF0 becomes
        // 0x7FF4 under the usual four-byte step.
        int _temp_esp_11_6_0 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(_temp_seg0_11_3,_temp_reg0_11_4);
        // Held only in a local; p.esp is written later, by a commit on a fault path or at the
        // normal end.
        int _temp_esp_11_6_1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(_temp_esp_11_6_0);
        
        //pop edi
        int _temp_reg0_12_9 = _temp_esp_11_6_1;
        int _temp_reg0_12_10;
        try {
            _temp_reg0_12_10 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(_temp_seg0_11_3,_temp_reg0_12_9);
        } catch (ProcessorException e) {
            //setl al on (value - 0), then and eax,0xff
            int _temp_eax_16_27 = p.eax;
            int _temp_reg1_16_28 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
            int _temp_reg0_16_29 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(_temp_reg0_6_2, _temp_reg1_16_28);
            boolean _temp_sflag_16_30 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(_temp_reg0_16_29);
            int _temp_reg2_16_31 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(_temp_reg0_6_2);
            boolean _temp_oflag_16_32 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_temp_reg0_16_29, _temp_reg1_16_28, _temp_reg2_16_31);
            int _temp_eax_16_33 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(_temp_eax_16_27, ProtectedModeUCodeStaticMethods.reg0_nef_SETL_sflag_oflag(_temp_sflag_16_30, _temp_oflag_16_32) ? 1 : 0);
            int _temp_reg0_17_34 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(_temp_eax_16_33);
            int _temp_reg0_17_35 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(_temp_reg0_17_34, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xff));
            int _temp_eax_17_36 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_temp_reg0_17_35);
            // pop ebp completed before this fault, so its popped value is committed along with the
            // setl/and results.
            int _temp_ebp_11_7 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(_temp_reg0_11_5);
            boolean _temp_cflag_17_37 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean _temp_pflag_17_38 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(_temp_reg0_17_35);
            boolean _temp_aflag_17_39 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_temp_reg0_16_29, _temp_reg1_16_28, _temp_reg2_16_31);
            boolean _temp_zflag_17_40 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(_temp_reg0_17_35);
            boolean _temp_sflag_17_41 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(_temp_reg0_17_35);
            boolean _temp_oflag_17_42 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            p.setOverflowFlag(_temp_oflag_17_42);
            p.setSignFlag(_temp_sflag_17_41);
            p.setZeroFlag(_temp_zflag_17_40);
            p.setAuxiliaryCarryFlag(_temp_aflag_17_39);
            p.setParityFlag(_temp_pflag_17_38);
            p.setCarryFlag(_temp_cflag_17_37);
            p.ebp = _temp_ebp_11_7;
            // esp as it stood after pop ebp, one dword above the entry value.
            p.esp = _temp_esp_11_6_1;
            p.eax = _temp_eax_17_36;
            // pop edi is the instruction at byte 13, one byte after pop ebp.
            p.eip += 13;
            p.handleProtectedModeException(e);
            return microCodeLength;
        }
        // Advances from the esp after pop ebp, so after two pops esp sits two dwords above its
        // entry value.
        int _temp_esp_12_11_0 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(_temp_seg0_11_3,_temp_esp_11_6_1);
        int _temp_esp_12_11_1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(_temp_esp_12_11_0);
        
        //pop esi
        int _temp_reg0_13_14 = _temp_esp_12_11_1;
        int _temp_reg0_13_15;
        try {
            _temp_reg0_13_15 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(_temp_seg0_11_3,_temp_reg0_13_14);
        } catch (ProcessorException e) {
            //setl al on (value - 0), then and eax,0xff
            int _temp_eax_16_27 = p.eax;
            int _temp_reg1_16_28 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
            int _temp_reg0_16_29 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(_temp_reg0_6_2, _temp_reg1_16_28);
            boolean _temp_sflag_16_30 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(_temp_reg0_16_29);
            int _temp_reg2_16_31 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(_temp_reg0_6_2);
            boolean _temp_oflag_16_32 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_temp_reg0_16_29, _temp_reg1_16_28, _temp_reg2_16_31);
            int _temp_eax_16_33 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(_temp_eax_16_27, ProtectedModeUCodeStaticMethods.reg0_nef_SETL_sflag_oflag(_temp_sflag_16_30, _temp_oflag_16_32) ? 1 : 0);
            int _temp_reg0_17_34 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(_temp_eax_16_33);
            int _temp_reg0_17_35 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(_temp_reg0_17_34, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xff));
            int _temp_eax_17_36 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_temp_reg0_17_35);
            int _temp_ebp_11_7 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(_temp_reg0_11_5);
            // edi is now committed too, since pop edi completed before pop esi faulted.
            int _temp_edi_12_12 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(_temp_reg0_12_10);
            boolean _temp_cflag_17_37 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean _temp_pflag_17_38 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(_temp_reg0_17_35);
            boolean _temp_aflag_17_39 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_temp_reg0_16_29, _temp_reg1_16_28, _temp_reg2_16_31);
            boolean _temp_zflag_17_40 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(_temp_reg0_17_35);
            boolean _temp_sflag_17_41 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(_temp_reg0_17_35);
            boolean _temp_oflag_17_42 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            p.setOverflowFlag(_temp_oflag_17_42);
            p.setSignFlag(_temp_sflag_17_41);
            p.setZeroFlag(_temp_zflag_17_40);
            p.setAuxiliaryCarryFlag(_temp_aflag_17_39);
            p.setParityFlag(_temp_pflag_17_38);
            p.setCarryFlag(_temp_cflag_17_37);
            p.edi = _temp_edi_12_12;
            p.ebp = _temp_ebp_11_7;
            // esp after two pops, the point where pop esi would have read.
            p.esp = _temp_esp_12_11_1;
            p.eax = _temp_eax_17_36;
            // pop esi starts at byte 14.
            p.eip += 14;
            p.handleProtectedModeException(e);
            return microCodeLength;
        }
        // Third advance; the chain now stands three dwords above the entry esp.
        int _temp_esp_13_16_0 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(_temp_seg0_11_3,_temp_esp_12_11_1);
        int _temp_esp_13_16_1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(_temp_esp_13_16_0);
        
        //pop ecx
        int _temp_reg0_14_19 = _temp_esp_13_16_1;
        int _temp_reg0_14_20;
        try {
            _temp_reg0_14_20 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(_temp_seg0_11_3,_temp_reg0_14_19);
        } catch (ProcessorException e) {
            //setl al on (value - 0), then and eax,0xff
            int _temp_eax_16_27 = p.eax;
            int _temp_reg1_16_28 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
            int _temp_reg0_16_29 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(_temp_reg0_6_2, _temp_reg1_16_28);
            boolean _temp_sflag_16_30 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(_temp_reg0_16_29);
            int _temp_reg2_16_31 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(_temp_reg0_6_2);
            boolean _temp_oflag_16_32 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_temp_reg0_16_29, _temp_reg1_16_28, _temp_reg2_16_31);
            int _temp_eax_16_33 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(_temp_eax_16_27, ProtectedModeUCodeStaticMethods.reg0_nef_SETL_sflag_oflag(_temp_sflag_16_30, _temp_oflag_16_32) ? 1 : 0);
            int _temp_reg0_17_34 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(_temp_eax_16_33);
            int _temp_reg0_17_35 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(_temp_reg0_17_34, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xff));
            int _temp_eax_17_36 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_temp_reg0_17_35);
            int _temp_ebp_11_7 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(_temp_reg0_11_5);
            // esi joins the committed registers because pop esi finished before pop ecx faulted.
            int _temp_esi_13_17 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(_temp_reg0_13_15);
            int _temp_edi_12_12 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(_temp_reg0_12_10);
            boolean _temp_cflag_17_37 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean _temp_pflag_17_38 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(_temp_reg0_17_35);
            boolean _temp_aflag_17_39 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_temp_reg0_16_29, _temp_reg1_16_28, _temp_reg2_16_31);
            boolean _temp_zflag_17_40 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(_temp_reg0_17_35);
            boolean _temp_sflag_17_41 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(_temp_reg0_17_35);
            boolean _temp_oflag_17_42 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            p.setOverflowFlag(_temp_oflag_17_42);
            p.setSignFlag(_temp_sflag_17_41);
            p.setZeroFlag(_temp_zflag_17_40);
            p.setAuxiliaryCarryFlag(_temp_aflag_17_39);
            p.setParityFlag(_temp_pflag_17_38);
            p.setCarryFlag(_temp_cflag_17_37);
            p.edi = _temp_edi_12_12;
            p.esi = _temp_esi_13_17;
            p.ebp = _temp_ebp_11_7;
            p.esp = _temp_esp_13_16_1;
            p.eax = _temp_eax_17_36;
            // pop ecx starts at byte 15.
            p.eip += 15;
            p.handleProtectedModeException(e);
            return microCodeLength;
        }
        // esp after all four pops; ret reads its return address here.
        int _temp_esp_14_21_0 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(_temp_seg0_11_3,_temp_esp_13_16_1);
        int _temp_esp_14_21_1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(_temp_esp_14_21_0);
        
        //ret
        int _temp_reg0_15_24 = _temp_esp_14_21_1;
        int _temp_eip_15_25;
        try {
            // Reads the return address from ss:esp. It can throw like the pops, and the result is
            // the new eip.
            _temp_eip_15_25 = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(_temp_seg0_11_3,_temp_reg0_15_24);
        } catch (ProcessorException e) {
            //setl al on (value - 0), then and eax,0xff
            int _temp_eax_16_27 = p.eax;
            int _temp_reg1_16_28 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
            int _temp_reg0_16_29 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(_temp_reg0_6_2, _temp_reg1_16_28);
            boolean _temp_sflag_16_30 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(_temp_reg0_16_29);
            int _temp_reg2_16_31 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(_temp_reg0_6_2);
            boolean _temp_oflag_16_32 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_temp_reg0_16_29, _temp_reg1_16_28, _temp_reg2_16_31);
            int _temp_eax_16_33 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(_temp_eax_16_27, ProtectedModeUCodeStaticMethods.reg0_nef_SETL_sflag_oflag(_temp_sflag_16_30, _temp_oflag_16_32) ? 1 : 0);
            int _temp_reg0_17_34 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(_temp_eax_16_33);
            int _temp_reg0_17_35 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(_temp_reg0_17_34, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xff));
            int _temp_eax_17_36 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_temp_reg0_17_35);
            // All four pops completed before ret faulted, so ecx is committed along with ebp, esi
            // and edi.
            int _temp_ecx_14_22 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(_temp_reg0_14_20);
            int _temp_ebp_11_7 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(_temp_reg0_11_5);
            int _temp_esi_13_17 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(_temp_reg0_13_15);
            int _temp_edi_12_12 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(_temp_reg0_12_10);
            boolean _temp_cflag_17_37 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean _temp_pflag_17_38 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(_temp_reg0_17_35);
            boolean _temp_aflag_17_39 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_temp_reg0_16_29, _temp_reg1_16_28, _temp_reg2_16_31);
            boolean _temp_zflag_17_40 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(_temp_reg0_17_35);
            boolean _temp_sflag_17_41 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(_temp_reg0_17_35);
            boolean _temp_oflag_17_42 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            p.setOverflowFlag(_temp_oflag_17_42);
            p.setSignFlag(_temp_sflag_17_41);
            p.setZeroFlag(_temp_zflag_17_40);
            p.setAuxiliaryCarryFlag(_temp_aflag_17_39);
            p.setParityFlag(_temp_pflag_17_38);
            p.setCarryFlag(_temp_cflag_17_37);
            p.edi = _temp_edi_12_12;
            p.esi = _temp_esi_13_17;
            p.ebp = _temp_ebp_11_7;
            // esp stays at the return-address slot because ret did not complete.
            p.esp = _temp_esp_14_21_1;
            p.ecx = _temp_ecx_14_22;
            p.eax = _temp_eax_17_36;
            // ret is the last instruction, at byte 16; getX86Length puts the block end at 17.
            p.eip += 16;
            p.handleProtectedModeException(e);
            return microCodeLength;
        }
        
        //setl al on (value - 0), then and eax,0xff
        int _temp_eax_16_27 = p.eax;
        int _temp_reg1_16_28 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // Subtracting zero leaves the loaded value unchanged; the sign and overflow helpers then
        // work on that value.
        int _temp_reg0_16_29 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(_temp_reg0_6_2, _temp_reg1_16_28);
        boolean _temp_sflag_16_30 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(_temp_reg0_16_29);
        int _temp_reg2_16_31 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(_temp_reg0_6_2);
        boolean _temp_oflag_16_32 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_temp_reg0_16_29, _temp_reg1_16_28, _temp_reg2_16_31);
        // For a loaded value of 5, sign and overflow agree, setl gives 0, and the later mask makes
        // eax 0.
        int _temp_eax_16_33 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(_temp_eax_16_27, ProtectedModeUCodeStaticMethods.reg0_nef_SETL_sflag_oflag(_temp_sflag_16_30, _temp_oflag_16_32) ? 1 : 0);
        int _temp_reg0_17_34 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(_temp_eax_16_33);
        int _temp_reg0_17_35 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(_temp_reg0_17_34, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xff));
        int _temp_eax_17_36 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_temp_reg0_17_35);
        int _temp_ecx_14_22 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(_temp_reg0_14_20);
        // esp after ret pops the return address, one step above the esp left by the four pops.
        int _temp_esp_15_26_0 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(_temp_seg0_11_3,_temp_esp_14_21_1);
        int _temp_ebp_11_7 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(_temp_reg0_11_5);
        int _temp_esi_13_17 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(_temp_reg0_13_15);
        int _temp_edi_12_12 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(_temp_reg0_12_10);
        boolean _temp_cflag_17_37 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean _temp_pflag_17_38 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(_temp_reg0_17_35);
        boolean _temp_aflag_17_39 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_temp_reg0_16_29, _temp_reg1_16_28, _temp_reg2_16_31);
        boolean _temp_zflag_17_40 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(_temp_reg0_17_35);
        boolean _temp_sflag_17_41 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(_temp_reg0_17_35);
        boolean _temp_oflag_17_42 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        // Called before the flag and register stores, as on the fault paths that store flags.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    
        p.setOverflowFlag(_temp_oflag_17_42);
        p.setSignFlag(_temp_sflag_17_41);
        p.setZeroFlag(_temp_zflag_17_40);
        p.setAuxiliaryCarryFlag(_temp_aflag_17_39);
        p.setParityFlag(_temp_pflag_17_38);
        p.setCarryFlag(_temp_cflag_17_37);
    
        // eip is set outright to the popped return address rather than advanced, since ret
        // transfers control.
        p.eip = _temp_eip_15_25;
        p.edi = _temp_edi_12_12;
        p.esi = _temp_esi_13_17;
        p.ebp = _temp_ebp_11_7;
        // esp after the ret, four pops and ret above the entry value.
        p.esp = _temp_esp_15_26_0;
        p.ecx = _temp_ecx_14_22;
        p.eax = _temp_eax_17_36;

        // Reached only when all six memory reads succeeded, with every register change now written
        // to p.
        return microCodeLength;
    }

    /**
     * Byte length of the whole block; it equals the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 17;
    }

    /**
     * Eight instructions: the load-and-test, setl, and, four pops and ret, matching
     * microCodeLength in execute.
     */
    public int getX86Count()
    {
        return 8;
    }

    /**
     * Builds a new array on every call, so a caller may change the result without affecting later
     * calls.
     */
    public int[] getMicrocodes()
    {
        // 32 entries, matched index by index with the 32 entries of getPositions.
        int[] buf = new int[32];
        
        buf[0] = 14;
        buf[1] = 308;
        buf[2] = 3;
        buf[3] = 12;
        buf[4] = 169;
        buf[5] = 168;
        buf[6] = 0;
        buf[7] = 16;
        buf[8] = 167;
        buf[9] = 0;
        buf[10] = 442;
        buf[11] = 24;
        buf[12] = 152;
        buf[13] = 168;
        buf[14] = 255;
        buf[15] = 57;
        buf[16] = 155;
        buf[17] = 191;
        buf[18] = 516;
        buf[19] = 257;
        buf[20] = 10;
        buf[21] = 516;
        buf[22] = 206;
        buf[23] = 10;
        buf[24] = 516;
        buf[25] = 207;
        buf[26] = 10;
        buf[27] = 516;
        buf[28] = 205;
        buf[29] = 10;
        buf[30] = 2;
        buf[31] = 475;
        return buf;
    }

    /**
     * Gives a byte position for each microcode entry at the same index. The values never decrease
     * and take eight distinct values, 4, 7, 12, 13, 14, 15, 16 and 17, one per instruction.
     */
    public int[] getPositions()
    {
        // A new 32-entry array per call, the same length as getMicrocodes.
        int[] buf = new int[32];
        
        buf[0] = 4;
        buf[1] = 4;
        buf[2] = 4;
        buf[3] = 4;
        buf[4] = 4;
        buf[5] = 4;
        buf[6] = 4;
        buf[7] = 4;
        buf[8] = 4;
        buf[9] = 4;
        // Entries 10 and 11 carry position 7, the end of the setl instruction.
        buf[10] = 7;
        buf[11] = 7;
        // Entries 12 to 17 carry position 12, the byte where pop ebp begins and the advance used
        // when that pop faults.
        buf[12] = 12;
        buf[13] = 12;
        buf[14] = 12;
        buf[15] = 12;
        buf[16] = 12;
        buf[17] = 12;
        // From here each stack instruction owns three entries, with positions 13, 14, 15 and 16
        // matching the eip advances in execute.
        buf[18] = 13;
        buf[19] = 13;
        buf[20] = 13;
        buf[21] = 14;
        buf[22] = 14;
        buf[23] = 14;
        buf[24] = 15;
        buf[25] = 15;
        buf[26] = 15;
        buf[27] = 16;
        buf[28] = 16;
        buf[29] = 16;
        // The last two entries carry 17, equal to getX86Length, the end of the ret instruction.
        buf[30] = 17;
        buf[31] = 17;
        return buf;
    }
}
