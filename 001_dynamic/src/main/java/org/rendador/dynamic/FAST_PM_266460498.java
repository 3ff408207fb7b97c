/*
 * Runs a fixed sequence of 15 guest x86 instructions, 60 bytes long, against a Processor in
 * protected mode, and reports that length, that count and two parallel per-microcode tables.
 * execute reads a word at a fixed DS address into SI. It shifts ESI right by 13 to index a dword
 * table at a second fixed address, then reads the byte at that dword plus ESI into BL; after
 * incrementing SI it repeats this for BH. It then adds 2 to the first word in memory, copies EBX
 * into ESI, subtracts 11 from EBP and ends with a jump on the sign of that result. All work
 * happens in local variables, and the Processor's registers, flags and eip are written only at the
 * end or inside a fault handler.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_266460498 extends ProtectedModeTemplateBlock
{
    public FAST_PM_266460498() {}

    /**
     * Returns 15 on every path, whether the block ran to the end or stopped in a fault handler;
     * the value matches getX86Count.
     */
    public int execute(Processor cpu)
    {
        // Values loaded from guest memory, in load order: the SI word, the two table dwords and
        // the two bytes that later fill BL and BH.
        int word0, dword0, byte0, dword1, byte1;
        int ret = 15;
        Segment seg0,seg1,seg2,seg3,seg4,seg5,seg6;

        // Each fault handler commits the registers and flags of the instructions already done
        // and moves eip to the start of the faulting instruction.
        seg0 = cpu.ds;
        // Every memory access in the block goes through DS; seg0 is read from the Processor once,
        // and each access derives its own segment handle from it.
        seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
        // The address comes from the immediate alone. The same address is read again at the end,
        // where 2 is added to the word stored there.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678958);
        try {
            word0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg1, addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678958);
            // Adding zero keeps eip at the block start, because the very first instruction faulted
            // and nothing has completed.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return ret;
        }

        seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
        int reg8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416);
        // Only the low 16 bits of ESI take the loaded word; the old esi is passed in so that its
        // upper half carries over into esi_1.
        int esi_1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, word0);
        int reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_1);
        int reg3 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg2);
        int reg4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg3);
        int reg5 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
        // Shifts the copy of ESI right by the count 13 held in reg5. For example, ESI = 0x0000C123
        // gives 0xC123 >> 13 = 6.
        int reg6 = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg4, reg5);
        int reg7 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg6);
        // Table address is the second immediate base plus 4 times the shifted index. With an index
        // of 6 the dword is read at base + 24.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(reg8, reg7);
        try {
            dword0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr1);
        } catch (ProcessorException e) {
            int edi_1 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg6);
            // CF and OF of the shift are derived from the pre-shift value and the count, while PF,
            // ZF and SF below use the shifted result reg6.
            int reg2_1 = ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg4);
            int reg1_1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg5);
            boolean cflag_1d = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), reg2_1, reg1_1);
            boolean pflag_1d = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), reg6, reg1_1);
            boolean zflag_1d = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), reg6, reg1_1);
            boolean sflag_1d = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), reg6, reg1_1);
            boolean oflag_1d = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), reg2_1, reg1_1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416), edi_1);
            cpu.setOverflowFlag(oflag_1d);
            cpu.setSignFlag(sflag_1d);
            cpu.setZeroFlag(zflag_1d);
            cpu.setParityFlag(pflag_1d);
            cpu.setCarryFlag(cflag_1d);
            cpu.edi = edi_1;
            cpu.esi = esi_1;
            // Offset 12 is the start of the dword load. By then the SI load, the copy into EDI and
            // the shift have all completed, so their ESI, EDI and flags are committed here.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return ret;
        }

        seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
        // EDI now holds the dword just read, and the byte address is that dword plus the full
        // esi_1.
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dword0)), esi_1);
        try {
            byte0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg3, addr2);
        } catch (ProcessorException e) {
            int edi_2 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dword0);
            int reg2_1 = ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg4);
            int reg1_1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg5);
            boolean cflag_1d = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), reg2_1, reg1_1);
            boolean pflag_1d = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), reg6, reg1_1);
            boolean zflag_1d = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), reg6, reg1_1);
            boolean sflag_1d = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), reg6, reg1_1);
            boolean oflag_1d = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), reg2_1, reg1_1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi_2), esi_1);
            cpu.setOverflowFlag(oflag_1d);
            cpu.setSignFlag(sflag_1d);
            cpu.setZeroFlag(zflag_1d);
            cpu.setParityFlag(pflag_1d);
            cpu.setCarryFlag(cflag_1d);
            cpu.edi = edi_2;
            cpu.esi = esi_1;
            // The committed EDI is the loaded dword, not the shifted index, because the dword load
            // at offset 12 finished before this byte load at offset 19.
            cpu.eip += 19;
            cpu.handleProtectedModeException(e);
            return ret;
        }

        // Second lookup, with the same steps as the first but starting from the incremented SI;
        // the shift count reg5 is reused.
        seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
        int reg9 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416);
        // The increment works on the 16-bit SI part, so its flags below are taken from the O16 INC
        // variants.
        int reg10 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_1));
        int esi_2 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi_1, reg10);
        int reg11 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_2)));
        int reg12 = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg11, reg5);
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(reg9, ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg12));
        try {
            dword1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg4, addr3);
        } catch (ProcessorException e) {
            // The first byte load has completed, so its byte is committed into BL. The rest of EBX
            // comes from the Processor unchanged.
            int ebx_3 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, byte0);
            int edi_3 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg12);
            int reg2_1 = ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg4);
            int reg2_2 = ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg11);
            int reg1_1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg5);
            // The carry is threaded through both shifts: the first shift's carry is the prior
            // value for the second. INC does not touch CF, so it does not appear in this chain.
            boolean cflag_1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), reg2_1, reg1_1), reg2_2, reg1_1);
            // PF, ZF, SF and OF start from the INC result and are then passed through the second
            // shift, matching the order INC then SHR in the guest code.
            boolean pflag_1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(reg10), reg12, reg1_1);
            boolean aflag_1 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg10);
            boolean zflag_1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(reg10), reg12, reg1_1);
            boolean sflag_1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(reg10), reg12, reg1_1);
            boolean oflag_1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(reg10), reg2_2, reg1_1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416), edi_3);
            cpu.setOverflowFlag(oflag_1);
            cpu.setSignFlag(sflag_1);
            cpu.setZeroFlag(zflag_1);
            cpu.setAuxiliaryCarryFlag(aflag_1);
            cpu.setParityFlag(pflag_1);
            cpu.setCarryFlag(cflag_1);
            cpu.edi = edi_3;
            cpu.esi = esi_2;
            cpu.ebx = ebx_3;
            // Offset 29 is the start of the second dword load, with the INC of SI already in
            // esi_2.
            cpu.eip += 29;
            cpu.handleProtectedModeException(e);
            return ret;
        }

        seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
        int reg0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // edi_4 holds the second table dword and is the EDI committed on every later path,
        // including the normal end.
        int edi_4 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dword1);
        int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(reg0, edi_4), esi_2);
        try {
            byte1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg5, addr4);
        } catch (ProcessorException e) {
            // Same commit as the previous handler, except that EDI is the loaded dword and eip
            // stops at offset 36, the second byte load.
            int ebx_3 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, byte0);
            int reg2_1 = ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg4);
            int reg2_2 = ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg11);
            int reg1_1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg5);
            boolean cflag_1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), reg2_1, reg1_1), reg2_2, reg1_1);
            boolean pflag_1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(reg10), reg12, reg1_1);
            boolean aflag_1 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg10);
            boolean zflag_1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(reg10), reg12, reg1_1);
            boolean sflag_1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(reg10), reg12, reg1_1);
            boolean oflag_1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(reg10), reg2_2, reg1_1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi_4), esi_2);
            cpu.setOverflowFlag(oflag_1);
            cpu.setSignFlag(sflag_1);
            cpu.setZeroFlag(zflag_1);
            cpu.setAuxiliaryCarryFlag(aflag_1);
            cpu.setParityFlag(pflag_1);
            cpu.setCarryFlag(cflag_1);
            cpu.edi = edi_4;
            cpu.esi = esi_2;
            cpu.ebx = ebx_3;
            cpu.eip += 36;
            cpu.handleProtectedModeException(e);
            return ret;
        }

        seg6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
        int addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678958);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg6, addr5,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg6, addr5),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
        } catch (ProcessorException e) {
            // Both byte loads are done, so BL and BH are filled. The SI decrement that comes
            // before offset 41 is also applied here.
            int ebx_3 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, byte0), byte1);
            int reg13 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_2));
            int esi_3 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi_2, reg13);
            int reg2_1 = ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg4);
            int reg2_2 = ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg11);
            int reg1_1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg5);
            boolean cflag_1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), reg2_1, reg1_1), reg2_2, reg1_1);
            // DEC sets every flag except CF, so CF still comes from the two shifts while the other
            // five come from the decremented SI.
            boolean pflag_1 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O16_FLAGS_reg0(reg13);
            boolean aflag_1 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(reg13);
            boolean zflag_1 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O16_FLAGS_reg0(reg13);
            boolean sflag_1 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O16_FLAGS_reg0(reg13);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O16_FLAGS_reg0(reg13));
            cpu.setSignFlag(sflag_1);
            cpu.setZeroFlag(zflag_1);
            cpu.setAuxiliaryCarryFlag(aflag_1);
            cpu.setParityFlag(pflag_1);
            cpu.setCarryFlag(cflag_1);
            cpu.edi = edi_4;
            cpu.esi = esi_3;
            cpu.ebx = ebx_3;
            cpu.eip += 41;
            cpu.handleProtectedModeException(e);
            return ret;
        }

        // Low byte of EBX gets the first loaded byte and the next byte gets the second; the upper
        // half of EBX is kept.
        int ebx_3 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, byte0), byte1);
        int ebp_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int id = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(11);
        int reg14 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebp_1, id);
        int ebp_3 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg14);
        // ESI takes all of EBX. This overwrites the decremented SI, so on this path the decrement
        // is never computed.
        int esi_9 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_3));
        Segment cs = cpu.cs;
        // Fall-through address: eip advanced past the whole 60-byte block, used when the jump is
        // not taken.
        int x86length_3 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 60);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(6464);
        // SF of EBP minus 11 decides the jump. EBP = 5 gives -6 with the sign set, so execution
        // falls through to eip + 60; EBP = 20 gives 9 with the sign clear, so the jump goes to the
        // target.
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg14);
        int eip_5;
        try {
            eip_5 = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, x86length_3, target, sflag);
        } catch (ProcessorException e) {
            // A fault in the jump comes after every other instruction has completed, so all
            // registers and the SUB flags are committed and eip stops at offset 54, where the jump
            // starts.
            int ebp_4 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg14);
            int esi_10 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_3));
            int reg15 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp_1);
            boolean cflag_1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg15, id);
            boolean pflag_1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg14);
            boolean aflag_1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg14, id, reg15);
            boolean zflag_1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg14);
            boolean oflag_1 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg14, id, reg15);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_1);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag_1);
            cpu.setAuxiliaryCarryFlag(aflag_1);
            cpu.setParityFlag(pflag_1);
            cpu.setCarryFlag(cflag_1);
            cpu.edi = edi_4;
            cpu.esi = esi_10;
            cpu.ebp = ebp_4;
            cpu.ebx = ebx_3;
            cpu.eip += 54;
            cpu.handleProtectedModeException(e);
            return ret;
        }
        // On normal completion all six flags come from the SUB. Earlier shift, INC and DEC flags
        // are overwritten, which is why they are computed only in the fault handlers.
        int reg15 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp_1);
        boolean cflag_1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg15, id);
        boolean pflag_1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg14);
        boolean aflag_1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg14, id, reg15);
        boolean zflag_1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg14);
        boolean oflag_1 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg14, id, reg15);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_1);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag_1);
        cpu.setAuxiliaryCarryFlag(aflag_1);
        cpu.setParityFlag(pflag_1);
        cpu.setCarryFlag(cflag_1);
        // eip comes from the jump result instead of a plain advance, so it is either the
        // fall-through or the branch target.
        cpu.eip = eip_5;
        cpu.edi = edi_4;
        cpu.esi = esi_9;
        cpu.ebp = ebp_3;
        cpu.ebx = ebx_3;

        return ret;
    }

    /**
     * Byte length of the guest code this block covers; it equals the last entry of getPositions
     * and the fall-through advance used in execute.
     */
    public int getX86Length()
    {
        return 60;
    }

    /**
     * Number of guest instructions in the block. getPositions has exactly 15 distinct offsets, one
     * per instruction.
     */
    public int getX86Count()
    {
        return 15;
    }

    /**
     * Builds a new 78-entry array on each call; index i pairs with index i of getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] codes = new int[78];
        codes[0] = 0x000000e;
        codes[1] = 0x00000e5;
        codes[2] = 0x028e0ae;
        codes[3] = 0x0000009;
        codes[4] = 0x0000028;
        codes[5] = 0x0000000;
        codes[6] = 0x00000cc;
        codes[7] = 0x00000ce;
        codes[8] = 0x00000d0;
        codes[9] = 0x000001a;
        codes[10] = 0x000000d;
        codes[11] = 0x0000060;
        codes[12] = 0x00000ce;
        codes[13] = 0x00000d2;
        codes[14] = 0x000000e;
        codes[15] = 0x00000e5;
        codes[16] = 0x01cd870;
        codes[17] = 0x000014e;
        codes[18] = 0x00000a9;
        codes[19] = 0x00000ce;
        codes[20] = 0x0000000;
        codes[21] = 0x000000e;
        codes[22] = 0x000013a;
        codes[23] = 0x0000139;
        codes[24] = 0x0000016;
        codes[25] = 0x0000051;
        codes[26] = 0x0000000;
        codes[27] = 0x0000030;
        codes[28] = 0x0000036;
        codes[29] = 0x0000028;
        codes[30] = 0x0000038;
        codes[31] = 0x00000cc;
        codes[32] = 0x00000ce;
        codes[33] = 0x00000d0;
        codes[34] = 0x000001a;
        codes[35] = 0x000000d;
        codes[36] = 0x0000060;
        codes[37] = 0x00000ce;
        codes[38] = 0x00000d2;
        codes[39] = 0x000000e;
        codes[40] = 0x00000e5;
        codes[41] = 0x01cd870;
        codes[42] = 0x000014e;
        codes[43] = 0x00000a9;
        codes[44] = 0x00000ce;
        codes[45] = 0x0000000;
        codes[46] = 0x000000e;
        codes[47] = 0x000013a;
        codes[48] = 0x0000139;
        codes[49] = 0x0000016;
        codes[50] = 0x000003a;
        codes[51] = 0x0000000;
        codes[52] = 0x0000030;
        codes[53] = 0x000004d;
        codes[54] = 0x0000028;
        codes[55] = 0x000004e;
        codes[56] = 0x000000e;
        codes[57] = 0x00000e5;
        codes[58] = 0x028e0ae;
        codes[59] = 0x0000009;
        codes[60] = 0x000001b;
        codes[61] = 0x0000002;
        codes[62] = 0x0000014;
        codes[63] = 0x0000015;
        codes[64] = 0x0000023;
        codes[65] = 0x0000000;
        codes[66] = 0x00000c7;
        codes[67] = 0x00000cf;
        codes[68] = 0x00000f1;
        codes[69] = 0x00000a8;
        codes[70] = 0x000000b;
        codes[71] = 0x0000010;
        codes[72] = 0x0000101;
        codes[73] = 0x00000a7;
        codes[74] = 0x0000002;
        codes[75] = 0x00000ff;
        codes[76] = 0x0001940;
        codes[77] = 0x00001a6;
        return codes;
    }

    /**
     * For each microcode, gives the byte offset just past the guest instruction it belongs to. The
     * entries never decrease and the last is 60. For example, entries 8 to 13 map to 12, which is
     * also the eip offset the dword-load fault handler resumes at.
     */
    public int[] getPositions()
    {
        int[] codes = new int[78];
        codes[0] = 7;
        codes[1] = 7;
        codes[2] = 7;
        codes[3] = 7;
        codes[4] = 7;
        codes[5] = 7;
        codes[6] = 9;
        codes[7] = 9;
        codes[8] = 12;
        codes[9] = 12;
        codes[10] = 12;
        codes[11] = 12;
        codes[12] = 12;
        codes[13] = 12;
        codes[14] = 19;
        codes[15] = 19;
        codes[16] = 19;
        codes[17] = 19;
        codes[18] = 19;
        codes[19] = 19;
        codes[20] = 19;
        codes[21] = 22;
        codes[22] = 22;
        codes[23] = 22;
        codes[24] = 22;
        codes[25] = 22;
        codes[26] = 22;
        codes[27] = 24;
        codes[28] = 24;
        codes[29] = 24;
        codes[30] = 24;
        codes[31] = 26;
        codes[32] = 26;
        codes[33] = 29;
        codes[34] = 29;
        codes[35] = 29;
        codes[36] = 29;
        codes[37] = 29;
        codes[38] = 29;
        codes[39] = 36;
        codes[40] = 36;
        codes[41] = 36;
        codes[42] = 36;
        codes[43] = 36;
        codes[44] = 36;
        codes[45] = 36;
        codes[46] = 39;
        codes[47] = 39;
        codes[48] = 39;
        codes[49] = 39;
        codes[50] = 39;
        codes[51] = 39;
        codes[52] = 41;
        codes[53] = 41;
        codes[54] = 41;
        codes[55] = 41;
        codes[56] = 49;
        codes[57] = 49;
        codes[58] = 49;
        codes[59] = 49;
        codes[60] = 49;
        codes[61] = 49;
        codes[62] = 49;
        codes[63] = 49;
        codes[64] = 49;
        codes[65] = 49;
        codes[66] = 51;
        codes[67] = 51;
        codes[68] = 54;
        codes[69] = 54;
        codes[70] = 54;
        codes[71] = 54;
        codes[72] = 54;
        codes[73] = 54;
        codes[74] = 60;
        codes[75] = 60;
        codes[76] = 60;
        codes[77] = 60;
        return codes;
    }

    /**
     * Lists each microcode as "index: value" under the object's toString. Values are printed in
     * decimal, and a fresh array is built through getMicrocodes.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString());
        sb.append('\n');
        int[] codes = getMicrocodes();
        for(int i = 0; i < codes.length; i++) {
            sb.append(i);
            sb.append(": ");
            sb.append(codes[i]);
            sb.append('\n');
        }
        return sb.toString();
    }
}
