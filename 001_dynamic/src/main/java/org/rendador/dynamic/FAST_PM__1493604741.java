/*
 * Runs one fixed 50-byte, 17-instruction loop body against a Processor in protected mode. It reads
 * bytes and dwords through DS, uses the nibbles of one loaded byte to index two dword lookups from
 * a common base, and writes the two results to EDI and EDI+4. It then advances EDI, decrements EBP
 * and branches back to the block start while EBP is non-zero. Guest registers are copied into Java
 * locals when first needed, and the Processor's registers, flags and eip are written only at the
 * very end. If a memory access or the branch throws ProcessorException, its catch block commits
 * exactly the effects of the instructions before the faulting one, moves eip to that instruction's
 * start offset and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The constant 50 appears in getX86Length, in execute's EIP update and, negated, as the branch
 * offset. The constant 17 appears in getX86Count and as execute's return value. Any edit to the
 * block has to keep all of these in step with getMicrocodes and getPositions.
 */
public class FAST_PM__1493604741 extends ProtectedModeTemplateBlock {

    /**
     * Returns 17 on every exit, normal or faulting. The offsets its handlers add to eip are 0, 2,
     * 6, 12, 30, 33, 38, 41 and 48. Apart from 0, each is an instruction end offset listed in
     * getPositions, and so the start of the next instruction. For example, the third load's
     * handler adds 6, the end of the fourth instruction, because that load belongs to the fifth.
     */
    public int execute(Processor cpu) {
        // Value handed back from every return statement in execute, whether the block completed or
        // a handler ran.
        int prefices = 17;
        Segment ds;
        // DS is read from cpu once here. All eight memory accesses in the block (six loads and two
        // stores) take their segment from this captured value rather than rereading cpu.ds.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int ecx;
        // ECX is captured at entry. Its incremented value is recomputed from this local in each
        // later handler and at the end, so cpu.ecx keeps its entry value until something commits
        // it.
        int address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,
                ecx = cpu.ecx);
        int load0;
        try {
            load0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, address0);
        } catch (ProcessorException e) {
            // A fault on the very first access means no instruction has completed. No register or
            // flag is committed and eip stays at the block start (+0). The address step is
            // repeated with its result discarded, as every handler below does for its own access.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return prefices;
        }
        // The byte bound for AL. It is never written into cpu.eax directly on the success path;
        // the handlers and the scaled-index address below merge it into EAX through the AL-store
        // helper.
        int temp0 = load0;
        // Each access derives its segment from the DS captured at entry, not from cpu.ds.
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx;
        // The EBX address starts from MEM_RESET instead of a literal 0 as the ECX address did;
        // both build a base-only address from a single register.
        int address1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx = cpu.ebx);
        int load1;
        try {
            load1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg1, address1);
        } catch (ProcessorException e) {
            // A fault on the second load commits only the AL byte from the first load, then points
            // eip at offset 2, where the second instruction starts.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, temp0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx);
            cpu.eax = newEax;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return prefices;
        }
        int temp1 = load1;
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Absolute address 1889895 in DS with no register base; the byte read here is later ANDed
        // into AL.
        int address2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1889895);
        int load2;
        try {
            load2 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(seg2, address2);
        } catch (ProcessorException e) {
            // Fault at offset 6. Four instructions are complete: AL from the first byte, DL from
            // the second, and ECX and EBX each incremented by one. All four values are rebuilt
            // from the entry locals rather than read back from cpu.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, temp0);
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)));
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(cpu.edx, temp1);
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
            // All five flags come from the EBX increment, the last flag-writing step before offset
            // 6. Carry is not set in this handler, in line with x86 INC leaving CF unchanged.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1889895);
            // Flags are written first, then registers, then eip, and only then is the exception
            // handler called. Every handler in this method follows that order.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return prefices;
        }
        int temp2 = load2;
        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eaxWithAl;
        // Dword address = immediate 2667512 + 4 * EAX. EAX has AL replaced by temp0, then AL
        // replaced again by AL AND temp2. Example: temp0 = 0x3C and temp2 = 0x0F give AL = 0x0C,
        // and the scaled index uses EAX with that low byte. eaxWithAl keeps the intermediate value
        // so the handler below can rebuild the same EAX.
        int address3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2667512),
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,
                temp0),
                ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithAl),
                temp2)));
        int load3;
        try {
            load3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg3, address3);
        } catch (ProcessorException e) {
            // Fault at offset 12. AL now holds the AND result, and CF and OF come from the
            // byte-size bitwise helpers. PF, ZF and SF come from the AND value itself, while AF is
            // still the value produced by the EBX increment.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithAl,
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithAl),
                    temp2));
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)));
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(cpu.edx, temp1);
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithAl),
                    temp2));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithAl),
                    temp2));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithAl),
                    temp2));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2667512),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithAl,
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithAl),
                    temp2)));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return prefices;
        }
        // This dword becomes ESI and serves as the shared base for both table lookups that follow.
        int temp3 = load3;
        Segment seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int esi;
        int edxWithDl;
        int edxMasked;
        // Address = ESI + EDX. ESI is temp3, and EDX is built in three steps: DL replaced by
        // temp1, the whole register ANDed with 240, then DL shifted right by 2. Because 240 has no
        // bits above the low byte, EDX ends as the high nibble of temp1 times 4, in the range 0 to
        // 0x3C. Example: temp1 = 0xB7 gives 0xB0, then 0x2C.
        int address4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(temp3)),
                ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edxMasked = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxWithDl = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(cpu.edx,
                temp1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(240))),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxMasked),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2))));
        int load4;
        try {
            load4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg4, address4);
        } catch (ProcessorException e) {
            // Fault at offset 30. EAX has been overwritten with EDX as it stood after the DL store
            // and before masking, so the earlier AND result no longer survives in any register.
            // EDX holds the masked-and-shifted index, and ESI the first dword load.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxWithDl));
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)));
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edxMasked,
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxMasked),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
            // Each SHR flag helper receives the matching flag of the preceding 32-bit AND on EDX,
            // together with the shifted DL operand and the shift count 2. AF alone still comes
            // from the EBX increment.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxMasked)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O8_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxWithDl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(240))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxMasked),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O8_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxWithDl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(240))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxMasked),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O8_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxWithDl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(240))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxMasked),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O8_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxMasked)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edxMasked,
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxMasked),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2))));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // ESI is committed from the dword load that finished at offset 19, well before this
            // fault at 30.
            cpu.esi = esi;
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            cpu.eip += 30;
            cpu.handleProtectedModeException(e);
            return prefices;
        }
        // Result of the first lookup; it goes into EDX and is stored at DS:EDI.
        int temp4 = load4;
        Segment seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edi;
        int address5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi = cpu.edi);
        // EDX takes temp4, and that same value is the dword written. So EDX is already final even
        // if the store itself fails.
        int value5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp4));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg5,
                    address5, value5);
        } catch (ProcessorException e) {
            // Fault at offset 33, the store to EDI. EDX is committed as temp4 because the load
            // into EDX ended before the store began. The flags are the same SHR-derived set as in
            // the previous handler, since no flag-writing step lies in between.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxWithDl));
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)));
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp4);
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxMasked)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O8_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxWithDl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(240))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxMasked),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O8_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxWithDl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(240))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxMasked),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O8_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxWithDl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(240))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxMasked),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O8_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxMasked)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edi);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esi;
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            cpu.eip += 33;
            cpu.handleProtectedModeException(e);
            return prefices;
        }
        Segment seg6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax;
        // Second lookup from the same ESI base. EAX becomes the unmasked EDX (DL = temp1) ANDed
        // with 15, so it indexes by the low nibble where the first lookup used the high one.
        // Example: temp1 = 0xB7 gives EAX = 7 and address ESI + 28.
        int address6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi),
                eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxWithDl))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(15))));
        int load6;
        try {
            load6 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg6, address6);
        } catch (ProcessorException e) {
            // Fault at offset 38. EAX is committed as the masked low-nibble value computed for the
            // address. EDX is committed as temp4, the first lookup result.
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)));
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp4);
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
            // CF and OF now come from the 32-bit bitwise helpers with no operands. PF, ZF and SF
            // are taken from the EAX AND 15 value, and AF is still the value from the EBX
            // increment.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxWithDl))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(15)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxWithDl))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(15)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxWithDl))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(15)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi), eax);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esi;
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eax = eax;
            cpu.eip += 38;
            cpu.handleProtectedModeException(e);
            return prefices;
        }
        // Result of the second lookup; it replaces EDX and is written to EDI + 4.
        int temp5 = load6;
        Segment seg7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Address = EDI + 4, the dword directly after the one written at EDI.
        int address7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi), 4);
        int edx;
        int value7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp5));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg7,
                    address7, value7);
        } catch (ProcessorException e) {
            // Fault at offset 41, the second store. EDX is committed as temp5 because the load
            // completed first; EDI is not yet advanced, so cpu.edi is left untouched.
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)));
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxWithDl))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(15)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxWithDl))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(15)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxWithDl))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(15)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edi), 4);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esi;
            cpu.ebx = newEbx;
            cpu.edx = edx;
            cpu.ecx = newEcx;
            cpu.eax = eax;
            cpu.eip += 41;
            cpu.handleProtectedModeException(e);
            return prefices;
        }
        // Past the last memory access. The ECX and EBX increments are rebuilt once more from the
        // entry values for the final commit.
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)));
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
        int decremented;
        // EBP minus one is kept in its own local because it feeds both the EBP commit and the zero
        // flag that decides the branch. EBP is read straight from cpu since no earlier step
        // touches it.
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(decremented = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp)));
        int oldEdi;
        int ediIncrement;
        // EDI moves forward by 8, past the two dwords just written. The old value and the
        // increment are kept separately because the carry-flag helper needs both operands of the
        // ADD.
        int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(oldEdi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi),
                ediIncrement = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
        Segment cs = cpu.cs;
        // Address just past the block: current eip plus the 50-byte length.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                50);
        // Adding -50 to nextEip lands exactly on eip, the first byte of this block, so a taken
        // branch re-runs the same body.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-50);
        // ZF is computed from the EBP decrement, the last flag-writing step before the branch.
        // Example: EBP = 1 at entry becomes 0, so ZF is set and execution continues at nextEip.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
        int targetEip;
        try {
            // loop back to the block start while the decremented EBP is non-zero
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs,
                    nextEip, jumpOffset, zflag);
        } catch (ProcessorException e) {
            // Fault at the branch itself. All sixteen earlier instructions are committed,
            // including the EBP decrement and the EDI add. eip is pointed at offset 48, where the
            // branch starts.
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)));
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(decremented);
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(oldEdi,
                    ediIncrement));
            // CF comes from the ADD to EDI rather than from the decrement, because x86 DEC leaves
            // the carry flag unchanged. PF, AF, SF, OF and ZF all come from the decremented EBP.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ediIncrement,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldEdi));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = faultEdi;
            cpu.esi = esi;
            cpu.ebp = faultEbp;
            cpu.ebx = faultEbx;
            cpu.edx = edx;
            cpu.ecx = faultEcx;
            cpu.eax = eax;
            cpu.eip += 48;
            cpu.handleProtectedModeException(e);
            return prefices;
        }
        // The success path uses the same flag sources as the branch handler above; the two must
        // stay identical apart from how eip is set.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ediIncrement,
                ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldEdi));
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is assigned the branch result outright instead of incremented. It ends up either at
        // the block start or 50 bytes past it.
        cpu.eip = targetEip;
        cpu.edi = newEdi;
        cpu.esi = esi;
        cpu.ebp = newEbp;
        cpu.ebx = newEbx;
        cpu.edx = edx;
        cpu.ecx = newEcx;
        cpu.eax = eax;
        return prefices;
    }

    /**
     * Byte length of the block. It equals the last entry of getPositions and the length passed to
     * the EIP update in execute.
     */
    public int getX86Length() {
        return 50;
    }

    /**
     * Instruction count. It matches the 17 distinct end offsets in getPositions and the value
     * execute returns.
     */
    public int getX86Count() {
        return 17;
    }

    /**
     * A new 92-entry array is built on every call, so a caller that modifies the returned array
     * does not affect later calls.
     */
    public int[] getMicrocodes() {
        return new int[]{0xe, 0x134, 0x16, 0x18, 0x0, 0xe, 0x136, 0x16, 0x73, 0x0, 0xcb, 0x36, 0xcd, 0xaa, 0xc7, 0x36, 0xc8, 0xaa, 0x22, 0xe, 0xe5, 0x1cd667, 0x58, 0x39, 0x18, 0x27, 0x0, 0xe, 0xe5, 0x28b3f8, 0x147, 0xa9, 0xcf, 0x0, 0xdc, 0x9b, 0xdc, 0xa8, 0xf0, 0x39, 0xd1, 0xbf, 0x6e, 0x1a, 0x2, 0x60, 0x73, 0xd3, 0xe, 0x139, 0x135, 0xa9, 0xd1, 0x0, 0xdc, 0xe, 0x13a, 0xa1, 0x0, 0x98, 0xa8, 0xf, 0x39, 0x9b, 0xbf, 0xe, 0x139, 0x147, 0xa9, 0xd1, 0x0, 0xdc, 0xe, 0x13a, 0x3, 0x4, 0xa1, 0x0, 0xd0, 0xa8, 0x8, 0x14, 0xce, 0xca, 0xf1, 0x4d, 0x101, 0x282, 0x2, 0x8, 0xffffffce, 0x17};
    }

    /**
     * Same length as getMicrocodes (92). The values never decrease and step through 17 distinct
     * offsets from 2 to 0x32 (50), the last equal to getX86Length.
     */
    public int[] getPositions() {
        return new int[]{0x2, 0x2, 0x2, 0x2, 0x2, 0x4, 0x4, 0x4, 0x4, 0x4, 0x5, 0x5, 0x5, 0x5, 0x6, 0x6, 0x6, 0x6, 0xc, 0xc, 0xc, 0xc, 0xc, 0xc, 0xc, 0xc, 0xc, 0x13, 0x13, 0x13, 0x13, 0x13, 0x13, 0x13, 0x15, 0x15, 0x1b, 0x1b, 0x1b, 0x1b, 0x1b, 0x1b, 0x1e, 0x1e, 0x1e, 0x1e, 0x1e, 0x1e, 0x21, 0x21, 0x21, 0x21, 0x21, 0x21, 0x23, 0x23, 0x23, 0x23, 0x23, 0x26, 0x26, 0x26, 0x26, 0x26, 0x26, 0x29, 0x29, 0x29, 0x29, 0x29, 0x29, 0x2c, 0x2c, 0x2c, 0x2c, 0x2c, 0x2c, 0x2c, 0x2f, 0x2f, 0x2f, 0x2f, 0x2f, 0x2f, 0x30, 0x30, 0x30, 0x30, 0x32, 0x32, 0x32, 0x32};
    }

    /**
     * Builds a multi-line listing: toString() on the first line, then one line per microcode of
     * the form index, colon, value. StringBuilder.append(int) prints the values in decimal.
     */
    public String getDisplayString() {
        StringBuilder ret = new StringBuilder();
        ret.append(toString() ).append( '\n' );
        int[] uops = getMicrocodes();
        for( int i = 0; i < uops.length; i++ )
            ret.append(i) .append( ": " ) .append(uops[i]) .append( '\n' );
        return ret.toString();
    }
}
