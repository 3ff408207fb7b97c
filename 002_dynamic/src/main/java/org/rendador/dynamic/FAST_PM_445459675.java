/*
 * Runs one pass of a fifteen-instruction, 51-byte loop body against a Processor. The pass stores
 * AL and BL into DS memory at EDI and EDI+80, derives two indices from EBP by adding 9056768 and
 * shifting right by 25, and loads AL and BL from ESI plus those indices. It then steps EDI by 160,
 * decrements a dword at DS offset 1866328, looks AL and BL up again through EAX and EBX, and
 * branches on the decrement's zero flag. execute keeps every result in locals and writes to proc
 * only after the branch or inside a catch block, which commits the instructions before the failing
 * one and moves eip to it. The other methods return constant metadata for the same 51 bytes and 15
 * instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields of its own, so every call to execute takes all its inputs from proc and from
 * memory reached through DS, and leaves all its results there.
 */
public class FAST_PM_445459675 extends ProtectedModeTemplateBlock {

    /**
     * The Java order differs from the x86 order. Each memory access runs as soon as its inputs
     * exist, while register-only steps are computed inside the catch block that needs them or
     * after the branch. In x86 order the pass is: ECX=EBP at 0, EBP+=9056768 at 2, store AL at 8,
     * ECX>>=25 at 10, EDX=EBP at 13, EBP+=9056768 at 15, store BL at 21, EDX>>=25 at 24, load AL
     * at 27, EDI+=160 at 30, load BL at 36, dword decrement at 39, load AL at 45, load BL at 47,
     * and JNZ at 49.
     */
    public int execute(Processor proc){
        int count = 0;

        // count is set to 15 once, the same value getX86Count reports. It is returned unchanged
        // from the normal exit and from every catch block alike.
        count += 15;

        Segment ds;
        // proc.ds is read only here. The same Segment goes to every later seg0 helper, so all
        // seven memory accesses of the pass use the segment that was current at entry.
        Segment storeAlSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = proc.ds);
        int edi;
        // The first store's address is EDI with no displacement. edi is captured once, and the
        // later BL store address, the EDI add and every catch block reuse this value rather than
        // reading proc.edi again.
        int addr0_nef_ADDR_EDI_addr0_edi = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0,
                edi = proc.edi);
        int eax;
        // Only AL's byte is stored, but the full eax is kept. Later AL updates hand it to the
        // STORE0_AL helper together with a loaded byte to build the new EAX.
        int reg0_nef_LOAD0_AL_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax = proc.eax);
        // This is the store at offset 8 and the first access that can throw. Nothing has been
        // written to proc yet, so its handler commits only the two instructions before it, the
        // move to ECX and the first EBP add.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(storeAlSegment,
                    addr0_nef_ADDR_EDI_addr0_edi, reg0_nef_LOAD0_AL_eax);
        } catch (ProcessorException pe) {
            // The ECX move and the EBP add never ran in Java, so they are computed now from the
            // entry EBP. Example: EBP 100 leaves ECX 100 and EBP 9056868, and all six arithmetic
            // flags come from that add.
            int ebp;
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp = proc.ebp));
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768)));
            // Each flag helper rebuilds the add from the entry EBP and the immediate instead of
            // taking ebp_nef_STORE0_EBP_reg0, so it receives the raw sum and both operands it
            // needs.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp)));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp)));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0, edi);
            // Flags are written before the registers. None of these setters or fields is touched
            // on the success path until the branch has returned.
            proc. setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2) ;
            proc. setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0) ;
            proc. setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0) ;
            proc. setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2) ;
            proc. setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0) ;
            proc. setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2) ;
            proc.ebp = ebp_nef_STORE0_EBP_reg0;
            proc.ecx = ecx_nef_STORE0_ECX_reg0;
            // eip moves 8 bytes past the block start, onto the store that failed.
            // handleProtectedModeException therefore sees the processor exactly as if it had run
            // up to that instruction.
            proc.eip = (proc.eip+8) ;
            // The exception is passed on only after all state is committed, and the method returns
            // without running any later step of the pass.
            proc.handleProtectedModeException(pe);
            return count;
        }
        // This is the BL store at offset 21. It uses the entry edi plus 80, which is correct
        // because EDI is not changed until offset 30.
        Segment storeBlSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi), 80);
        int ebx;
        // proc.ebx is read only here. Its low byte is stored, and the full value is kept for the
        // two later BL merges.
        int reg0_nef_LOAD0_BL_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebx = proc.ebx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(storeBlSegment,
                    addr0_nef_ADDR_IB_addr0_immediate, reg0_nef_LOAD0_BL_ebx);
        } catch (ProcessorException pe) {
            // A fault at offset 21 commits six instructions. ECX is the entry EBP shifted right by
            // 25, EDX is EBP after one add, and EBP is after both adds, with flags from the second
            // add as the last flag writer before 21. Example: entry EBP 0 gives ECX 0, EDX 9056768
            // and EBP 18113536.
            int ebp;
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp = proc.ebp))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)));
            int ebp_nef_STORE0_EBP_reg0;
            // ebp_nef_STORE0_EBP_reg0 is assigned inside this expression. The once-added EBP
            // therefore serves both as EDX's value and as the operand of the second add computed
            // just below.
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768)))));
            int nextEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768)));
            // The flags are rebuilt from the once-added EBP, so they describe the second add, the
            // one at offset 15.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0)));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0)));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edi), 80);
            proc. setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2) ;
            proc. setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0) ;
            proc. setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0) ;
            proc. setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2) ;
            proc. setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0) ;
            proc. setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2) ;
            // nextEbp holds both adds; the EDX value keeps only the first.
            proc.ebp = nextEbp;
            proc.edx = edx_nef_STORE0_EDX_reg0;
            proc.ecx = ecx_nef_STORE0_ECX_reg0;
            // eip moves to offset 21, where the failed BL store begins.
            proc.eip = (proc.eip+21) ;
            proc.handleProtectedModeException(pe);
            return count;
        }
        // This is the AL load at offset 27, from ESI + ECX, where ECX is the entry EBP shifted
        // right by 25. As x86 SHR on 32 bits, a shift of 25 keeps the top seven bits, so the index
        // runs 0 to 127. Example: EBP 0x06000000 gives index 3.
        Segment loadAlSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int esi;
        int ebp;
        int ecx_nef_STORE0_ECX_reg0;
        // proc.esi and proc.ebp are read here, the only reads on the success path.
        // ecx_nef_STORE0_ECX_reg0 is assigned in the outer scope, so every later catch block and
        // the final commit reuse this shifted ECX rather than recompute it.
        int addr0_nef_ADDR_ECX_addr0_ecx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi = proc.esi),
                ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp = proc.ebp))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25))));
        // loadedAl has no value when the load throws. Java's definite-assignment rule keeps it out
        // of this catch block, so that handler leaves EAX at its entry value.
        int loadedAl;
        try {
            loadedAl = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(loadAlSegment,
                    addr0_nef_ADDR_ECX_addr0_ecx);
        } catch (ProcessorException pe) {
            // A fault at offset 27 commits through the EDX shift at 24. EDX is the once-added EBP
            // shifted right by 25, EBP has both adds, and ECX is the shifted value computed above.
            int ebp_nef_STORE0_EBP_reg0;
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768)))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)));
            int nextEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768)));
            // Each SHR flag helper receives the matching flag from the second add as its first
            // argument, along with the shifted value or operand and the shift count 25.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)));
            // The auxiliary-carry flag is taken straight from the add helper; no SHR helper is
            // called for it.
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi), ecx_nef_STORE0_ECX_reg0);
            proc. setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1) ;
            proc. setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1) ;
            proc. setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1) ;
            proc. setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2) ;
            proc. setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1) ;
            proc. setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1) ;
            proc.ebp = nextEbp;
            proc.edx = edx_nef_STORE0_EDX_reg0;
            proc.ecx = ecx_nef_STORE0_ECX_reg0;
            // eip moves to offset 27, the AL load that failed.
            proc.eip = (proc.eip+27) ;
            proc.handleProtectedModeException(pe);
            return count;
        }
        // This is the BL load at offset 36, from ESI + EDX, where EDX is the once-added EBP
        // shifted by 25. Example: entry EBP 0 gives 9056768 >> 25 = 0, since 9056768 is below 2^25
        // = 33554432.
        Segment loadBlSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebp_nef_STORE0_EBP_reg0;
        int edx_nef_STORE0_EDX_reg0;
        // ebp_nef_STORE0_EBP_reg0 and edx_nef_STORE0_EDX_reg0 are set inside this expression, and
        // every later exit commits these values. EBP's second add is still recomputed from the
        // first wherever it is needed.
        int addr0_nef_ADDR_EDX_addr0_edx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi),
                edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768)))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25))));
        // Like loadedAl, this stays unassigned on a fault, so the BL merge appears only in
        // handlers after offset 36.
        int loadedBl;
        try {
            loadedBl = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(loadBlSegment,
                    addr0_nef_ADDR_EDX_addr0_edx);
        } catch (ProcessorException pe) {
            // A fault at offset 36 commits the AL load from 27 and the EDI add at 30. Example: EDI
            // 1000 becomes 1160, and the add's flags replace the SHR flags. EBX keeps its entry
            // value because the BL load failed.
            int eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, loadedAl);
            int nextEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768)));
            int reg0_nef_LOAD0_EDI_edi;
            int reg1_nef_LOAD1_ID_immediate;
            // The two ADD operands are kept in locals so the carry, parity, auxiliary, zero, sign
            // and overflow helpers below all share the same inputs.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi),
                    reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(160)));
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_ID_immediate));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_ID_immediate), reg1_nef_LOAD1_ID_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_ID_immediate));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_ID_immediate));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_ID_immediate), reg1_nef_LOAD1_ID_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi), edx_nef_STORE0_EDX_reg0);
            proc. setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2) ;
            proc. setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0) ;
            proc. setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0) ;
            proc. setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2) ;
            proc. setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0) ;
            proc. setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2) ;
            proc.edi = edi_nef_STORE0_EDI_reg0;
            proc.ebp = nextEbp;
            proc.edx = edx_nef_STORE0_EDX_reg0;
            proc.ecx = ecx_nef_STORE0_ECX_reg0;
            proc.eax = eax_nef_STORE0_AL_eax_reg0;
            // eip moves to offset 36, the BL load that failed.
            proc.eip = (proc.eip+36) ;
            proc.handleProtectedModeException(pe);
            return count;
        }
        Segment decWriteSegment;
        // One Segment and one immediate address serve as both read and write target, so the
        // decremented dword goes back where it was read.
        Segment decReadSegment = decWriteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_ID_addr0_immediate;
        // The address is built from a fresh MEM_RESET with only the immediate 1866328 added, so it
        // does not depend on any register.
        int decReadAddr = addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1866328);
        int reg0_nef_DEC_reg0;
        // The read-modify-write happens in one expression: the load, the DEC helper, then the
        // store. reg0_nef_DEC_reg0 keeps the decremented value for the later flags and the branch.
        // Example: a stored 3 becomes 2, which gives a clear zero flag.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(decWriteSegment,
                    addr0_nef_ADDR_ID_addr0_immediate,
                    reg0_nef_DEC_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(decReadSegment,
                    decReadAddr)));
        } catch (ProcessorException pe) {
            // A fault at offset 39 commits both byte loads and the EDI add. The flags still come
            // from that add, because the decrement is the instruction being retried.
            int eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, loadedAl);
            int ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx, loadedBl);
            int nextEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768)));
            int reg0_nef_LOAD0_EDI_edi;
            int reg1_nef_LOAD1_ID_immediate;
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi),
                    reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(160)));
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_ID_immediate));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_ID_immediate), reg1_nef_LOAD1_ID_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_ID_immediate));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_ID_immediate));
            // The overflow flag is computed inline from the same EDI add operands, not stored in a
            // local first.
            proc. setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_ID_immediate), reg1_nef_LOAD1_ID_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi))) ;
            proc. setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0) ;
            proc. setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0) ;
            proc. setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2) ;
            proc. setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0) ;
            proc. setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2) ;
            proc.edi = edi_nef_STORE0_EDI_reg0;
            proc.ebp = nextEbp;
            proc.ebx = ebx_nef_STORE0_BL_ebx_reg0;
            proc.edx = edx_nef_STORE0_EDX_reg0;
            proc.ecx = ecx_nef_STORE0_ECX_reg0;
            proc.eax = eax_nef_STORE0_AL_eax_reg0;
            // eip moves to offset 39, the dword decrement.
            proc.eip = (proc.eip+39) ;
            proc.handleProtectedModeException(pe);
            return count;
        }
        // This is the AL load at offset 45. It addresses memory through the whole EAX after the
        // offset-27 byte was merged into AL. The upper 24 bits of the entry EAX select a 256-byte
        // window, and the first loaded byte picks an entry within it.
        Segment loadAl2Segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax_nef_STORE0_AL_eax_reg0;
        // eax_nef_STORE0_AL_eax_reg0 is the EAX after the first AL load. It serves both as this
        // address and as the base into which the second byte is later merged.
        int addr0_nef_ADDR_EAX_addr0_eax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, loadedAl));
        int loadedAl2;
        try {
            loadedAl2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(loadAl2Segment,
                    addr0_nef_ADDR_EAX_addr0_eax);
        } catch (ProcessorException pe) {
            // A fault at offset 45 also commits the decrement. Overflow, sign, zero, auxiliary and
            // parity now come from the DEC helpers, while carry still comes from the EDI add,
            // matching x86 DEC, which leaves CF unchanged.
            int ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx, loadedBl);
            int nextEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768)));
            int reg0_nef_LOAD0_EDI_edi;
            int reg1_nef_LOAD1_ID_immediate;
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi),
                    reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(160)));
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi));
            // reg0_nef_DEC_reg0 is definitely assigned here, because the decrement expression
            // completed before this load ran.
            boolean pflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean zflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean sflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean oflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax_nef_STORE0_AL_eax_reg0);
            proc. setOverflowFlag(oflag_nef_DEC_O32_FLAGS_reg0) ;
            proc. setSignFlag(sflag_nef_DEC_O32_FLAGS_reg0) ;
            proc. setZeroFlag(zflag_nef_DEC_O32_FLAGS_reg0) ;
            proc. setAuxiliaryCarryFlag(aflag_nef_DEC_O32_FLAGS_reg0) ;
            proc. setParityFlag(pflag_nef_DEC_O32_FLAGS_reg0) ;
            proc. setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2) ;
            proc.edi = edi_nef_STORE0_EDI_reg0;
            proc.ebp = nextEbp;
            proc.ebx = ebx_nef_STORE0_BL_ebx_reg0;
            proc.edx = edx_nef_STORE0_EDX_reg0;
            proc.ecx = ecx_nef_STORE0_ECX_reg0;
            proc.eax = eax_nef_STORE0_AL_eax_reg0;
            // eip moves to offset 45, the second AL load.
            proc.eip = (proc.eip+45) ;
            proc.handleProtectedModeException(pe);
            return count;
        }
        // This is the BL load at offset 47. It uses EBX with its low byte replaced by the byte
        // loaded at offset 36, the same lookup scheme as the EAX load above.
        Segment loadBl2Segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx_nef_STORE0_BL_ebx_reg0;
        int addr0_nef_ADDR_EBX_addr0_ebx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx, loadedBl));
        int loadedBl2;
        try {
            loadedBl2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(loadBl2Segment,
                    addr0_nef_ADDR_EBX_addr0_ebx);
        } catch (ProcessorException pe) {
            // A fault at offset 47 also commits the second AL byte. EAX carries the byte loaded at
            // offset 45, while EBX keeps the first-round byte.
            int nextEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg0,
                    loadedAl2);
            int nextEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768)));
            int reg0_nef_LOAD0_EDI_edi;
            int reg1_nef_LOAD1_ID_immediate;
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi),
                    reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(160)));
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi));
            boolean pflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean zflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean sflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean oflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx_nef_STORE0_BL_ebx_reg0);
            proc. setOverflowFlag(oflag_nef_DEC_O32_FLAGS_reg0) ;
            proc. setSignFlag(sflag_nef_DEC_O32_FLAGS_reg0) ;
            proc. setZeroFlag(zflag_nef_DEC_O32_FLAGS_reg0) ;
            proc. setAuxiliaryCarryFlag(aflag_nef_DEC_O32_FLAGS_reg0) ;
            proc. setParityFlag(pflag_nef_DEC_O32_FLAGS_reg0) ;
            proc. setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2) ;
            proc.edi = edi_nef_STORE0_EDI_reg0;
            proc.ebp = nextEbp;
            proc.ebx = ebx_nef_STORE0_BL_ebx_reg0;
            proc.edx = edx_nef_STORE0_EDX_reg0;
            proc.ecx = ecx_nef_STORE0_ECX_reg0;
            proc.eax = nextEax;
            // eip moves to offset 47, the second BL load.
            proc.eip = (proc.eip+47) ;
            proc.handleProtectedModeException(pe);
            return count;
        }
        // Every memory access has now succeeded, so the final EAX and EBX are built from the
        // second-round bytes.
        int nextEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg0,
                loadedAl2);
        int nextEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx_nef_STORE0_BL_ebx_reg0,
                loadedBl2);
        // nextEbp is EBP after both adds; an entry value of 0 ends at 18113536.
        int nextEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768)));
        int reg0_nef_LOAD0_EDI_edi;
        int reg1_nef_LOAD1_ID_immediate;
        // EDI grows by 160 on every pass. The next pass's stores at EDI and EDI+80 therefore fall
        // 160 bytes further on.
        int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi),
                reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(160)));
        // proc.cs is read only for the branch helper, which can itself throw a ProcessorException.
        Segment cs = proc.cs;
        // Example: with the block starting at S, the update gives S + 51, and the 8-bit
        // displacement -51 takes a taken branch back to S. The block thus repeats while the
        // counter stays nonzero; an untaken branch continues at S + 51.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip,
                51);
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-51);
        // The branch tests the decrement's zero flag. A counter that reaches 0 falls through, and
        // any other value loops.
        boolean zflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
        int eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        try {
            eip_nef_JNZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zflag_nef_DEC_O32_FLAGS_reg0);
        } catch (ProcessorException pe) {
            // A branch fault at offset 49 commits every register result of the pass, but eip is
            // set to the JNZ's own offset instead of the branch target.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg0,
                    loadedAl2);
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx_nef_STORE0_BL_ebx_reg0,
                    loadedBl2);
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9056768)));
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_ID_immediate));
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi));
            boolean pflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean sflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean oflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc. setOverflowFlag(oflag_nef_DEC_O32_FLAGS_reg0) ;
            proc. setSignFlag(sflag_nef_DEC_O32_FLAGS_reg0) ;
            proc. setZeroFlag(zflag_nef_DEC_O32_FLAGS_reg0) ;
            proc. setAuxiliaryCarryFlag(aflag_nef_DEC_O32_FLAGS_reg0) ;
            proc. setParityFlag(pflag_nef_DEC_O32_FLAGS_reg0) ;
            proc. setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2) ;
            proc.edi = faultEdi;
            proc.ebp = faultEbp;
            proc.ebx = faultEbx;
            proc.edx = edx_nef_STORE0_EDX_reg0;
            proc.ecx = ecx_nef_STORE0_ECX_reg0;
            proc.eax = faultEax;
            // eip moves to offset 49, the JNZ.
            proc.eip = (proc.eip+49) ;
            proc.handleProtectedModeException(pe);
            return count;
        }
        // On the success path, five flags come from the decrement and carry comes from the EDI
        // add, the same split as in every handler after offset 39.
        boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate,
                ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi));
        boolean pflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
        boolean aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
        boolean sflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
        boolean oflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc. setOverflowFlag(oflag_nef_DEC_O32_FLAGS_reg0) ;
        proc. setSignFlag(sflag_nef_DEC_O32_FLAGS_reg0) ;
        proc. setZeroFlag(zflag_nef_DEC_O32_FLAGS_reg0) ;
        proc. setAuxiliaryCarryFlag(aflag_nef_DEC_O32_FLAGS_reg0) ;
        proc. setParityFlag(pflag_nef_DEC_O32_FLAGS_reg0) ;
        proc. setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2) ;
        // eip comes from the branch helper, so it holds either the block start or the address just
        // past its 51 bytes.
        proc.eip = eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        proc.edi = edi_nef_STORE0_EDI_reg0;
        proc.ebp = nextEbp;
        proc.ebx = nextEbx;
        proc.edx = edx_nef_STORE0_EDX_reg0;
        proc.ecx = ecx_nef_STORE0_ECX_reg0;
        proc.eax = nextEax;
        // The normal exit returns the same 15 as every fault exit.
        return count;
    }

    /**
     * Byte length of the block. It is the same 51 that execute passes to the eip update and the
     * last value in getPositions.
     */
    public int getX86Length() {
        return 51;
    }

    /**
     * Instruction count. It matches the count execute returns and the 15 distinct values in
     * getPositions.
     */
    public int getX86Count() {
        return 15;
    }

    /**
     * Builds a new array on each call, so a caller that changes it does not affect later calls. It
     * has 80 entries, the same length as the array from getPositions.
     */
    public int[] getMicrocodes() {
        int[] ucodes = new int[80];

        ucodes[0] = 241;
        ucodes[1] = 205;
        ucodes[2] = 241;
        ucodes[3] = 168;
        ucodes[4] = 12800;
        ucodes[5] = 20;
        ucodes[6] = 257;
        ucodes[7] = 202;
        ucodes[8] = 34;
        ucodes[9] = 14;
        ucodes[10] = 314;
        ucodes[11] = 66;
        ucodes[12] = 0;
        ucodes[13] = 203;
        ucodes[14] = 26;
        ucodes[15] = 25;
        ucodes[16] = 96;
        ucodes[17] = 205;
        ucodes[18] = 210;
        ucodes[19] = 241;
        ucodes[20] = 209;
        ucodes[21] = 241;
        ucodes[22] = 168;
        ucodes[23] = 12800;
        ucodes[24] = 20;
        ucodes[25] = 257;
        ucodes[26] = 202;
        ucodes[27] = 131;
        ucodes[28] = 14;
        ucodes[29] = 314;
        ucodes[30] = 3;
        ucodes[31] = 80;
        ucodes[32] = 66;
        ucodes[33] = 0;
        ucodes[34] = 220;
        ucodes[35] = 26;
        ucodes[36] = 25;
        ucodes[37] = 96;
        ucodes[38] = 209;
        ucodes[39] = 210;
        ucodes[40] = 14;
        ucodes[41] = 313;
        ucodes[42] = 308;
        ucodes[43] = 22;
        ucodes[44] = 24;
        ucodes[45] = 0;
        ucodes[46] = 208;
        ucodes[47] = 168;
        ucodes[48] = 160;
        ucodes[49] = 20;
        ucodes[50] = 206;
        ucodes[51] = 202;
        ucodes[52] = 14;
        ucodes[53] = 313;
        ucodes[54] = 309;
        ucodes[55] = 22;
        ucodes[56] = 81;
        ucodes[57] = 0;
        ucodes[58] = 14;
        ucodes[59] = 229;
        ucodes[60] = 31320;
        ucodes[61] = 169;
        ucodes[62] = 77;
        ucodes[63] = 161;
        ucodes[64] = 642;
        ucodes[65] = 0;
        ucodes[66] = 14;
        ucodes[67] = 307;
        ucodes[68] = 22;
        ucodes[69] = 24;
        ucodes[70] = 0;
        ucodes[71] = 14;
        ucodes[72] = 310;
        ucodes[73] = 22;
        ucodes[74] = 81;
        ucodes[75] = 0;
        ucodes[76] = 2;
        ucodes[77] = 8;
        ucodes[78] = -51;
        ucodes[79] = 23;
        return ucodes;
    }

    /**
     * Builds a new 80-entry array on each call. Its values never decrease from 2 to 51, and the 15
     * distinct values 2, 8, 10, 13, 15, 21, 24, 27, 30, 36, 39, 45, 47, 49 and 51 are the
     * instruction boundaries used in execute. Eight of them, 8 through 49, are the offsets the
     * catch blocks move eip to.
     */
    public int[] getPositions() {
        int[] pos = new int[80];

        // The first two entries share offset 2, the end of the ECX move at the block start.
        pos[0] = 2;
        pos[1] = 2;
        pos[2] = 8;
        pos[3] = 8;
        pos[4] = 8;
        pos[5] = 8;
        pos[6] = 8;
        pos[7] = 8;
        pos[8] = 10;
        pos[9] = 10;
        pos[10] = 10;
        pos[11] = 10;
        pos[12] = 10;
        pos[13] = 13;
        pos[14] = 13;
        pos[15] = 13;
        pos[16] = 13;
        pos[17] = 13;
        pos[18] = 13;
        pos[19] = 15;
        pos[20] = 15;
        pos[21] = 21;
        pos[22] = 21;
        pos[23] = 21;
        pos[24] = 21;
        pos[25] = 21;
        pos[26] = 21;
        pos[27] = 24;
        pos[28] = 24;
        pos[29] = 24;
        pos[30] = 24;
        pos[31] = 24;
        pos[32] = 24;
        pos[33] = 24;
        pos[34] = 27;
        pos[35] = 27;
        pos[36] = 27;
        pos[37] = 27;
        pos[38] = 27;
        pos[39] = 27;
        pos[40] = 30;
        pos[41] = 30;
        pos[42] = 30;
        pos[43] = 30;
        pos[44] = 30;
        pos[45] = 30;
        pos[46] = 36;
        pos[47] = 36;
        pos[48] = 36;
        pos[49] = 36;
        pos[50] = 36;
        pos[51] = 36;
        pos[52] = 39;
        pos[53] = 39;
        pos[54] = 39;
        pos[55] = 39;
        pos[56] = 39;
        pos[57] = 39;
        pos[58] = 45;
        pos[59] = 45;
        pos[60] = 45;
        pos[61] = 45;
        pos[62] = 45;
        pos[63] = 45;
        pos[64] = 45;
        pos[65] = 45;
        pos[66] = 47;
        pos[67] = 47;
        pos[68] = 47;
        pos[69] = 47;
        pos[70] = 47;
        pos[71] = 49;
        pos[72] = 49;
        pos[73] = 49;
        pos[74] = 49;
        pos[75] = 49;
        // The last four entries share offset 51, the end of the JNZ and of the block.
        pos[76] = 51;
        pos[77] = 51;
        pos[78] = 51;
        pos[79] = 51;
        return pos;
    }
}
